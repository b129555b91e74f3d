package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' Tracker: takes its settings and sends nothing. */
public class Tracker {

    Tracker(String trackingId) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
