/*
 * Static logging helpers whose single-argument forms use the fixed TAG. Among the tagged bodies,
 * only errorTaggedThrowable writes anything: it calls Log.e, and only when Log.isLoggable allows
 * ERROR for that tag. The other tagged methods have empty bodies, so debug, error and verbose
 * produce no output.
 */
package com.alnevex.xxt.ruyue.common;

import android.util.Log;

public class AppLog {
    private static final String TAG = "NxxtRuyue";

    public static void debugTagged(String tag, String message) {
    }

    public static void verboseTagged(String tag, String message) {
    }

    public static void errorTagged(String tag, String message) {
    }

    public static void debugTaggedThrowable(String tag, String message, Throwable t) {
    }

    public static void errorTaggedThrowable(String tag, String message, Throwable t) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, t);
        }
    }

    public static void debug(String message) {
        debugTagged(TAG, message);
    }

    public static void error(String message) {
        errorTagged(TAG, message);
    }

    public static void verbose(String message) {
        verboseTagged(TAG, message);
    }

    public static void logThrowable(Throwable t) {
        logErrorWithTag(TAG, t);
    }

    public static void debugWithThrowable(String tag, Throwable t) {
        debugTaggedThrowable(TAG, tag, t);
    }

    /**
     * The tag argument becomes the log message, and the entry is always written under TAG.
     * logThrowable and debugWithThrowable pass their second value the same way.
     */
    public static void logErrorWithTag(String tag, Throwable t) {
        errorTaggedThrowable(TAG, tag, t);
    }
}
