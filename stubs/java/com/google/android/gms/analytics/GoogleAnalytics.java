package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

/** Stand-in for Google Analytics: makes trackers and sends nothing. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Does nothing here, whereas the library reports each activity start and stop.
     */
    public void enableAutoActivityReports(Application application) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
