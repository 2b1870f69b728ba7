/*
 * Stand-in for com.support.crash.CrashReporter (a crash-reporting SDK; not served). The app only
 * reports caught throwables; here they go to the device log.
 */
package com.support.crash;

import android.util.Log;

public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }
}
