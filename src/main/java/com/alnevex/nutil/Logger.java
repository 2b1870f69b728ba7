/*
 * Thin static wrappers over android.util.Log, with one overload that uses the fixed tag.
 */
package com.alnevex.nutil;

import android.util.Log;

/**
 * The library's log: errors, information and caught exceptions to the device log, under the
 * caller's tag or the library's.
 */
public final class Logger {
    private static final String TAG = "nutil";

    private Logger() {
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        // String.valueOf makes a null message print as the text "null".
        Log.e(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logException(String tag, Throwable throwable) {
        // getMessage can be null, so it goes through String.valueOf. The stack trace still comes
        // from throwable.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
