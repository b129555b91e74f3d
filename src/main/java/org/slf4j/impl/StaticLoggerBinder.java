/*
 * Gives SLF4J one shared binder instance and an API version string, both taken from LoggerBinder.
 */
package org.slf4j.impl;

import app.logging.LoggerBinder;

/** The class slf4j 1.7 looks up by name; it hands on app.logging's binding. */
public class StaticLoggerBinder extends LoggerBinder {
    /**
     * Not final; it is copied from LoggerBinder.version when the class initialises.
     */
    public static String REQUESTED_API_VERSION = LoggerBinder.version;
    private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();

    public static StaticLoggerBinder getSingleton() {
        return SINGLETON;
    }
}
