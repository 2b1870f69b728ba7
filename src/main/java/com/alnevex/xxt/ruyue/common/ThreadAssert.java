/*
 * Guards that throw IllegalStateException unless called on the required kind of thread: the main
 * looper's thread, or any other thread.
 */
package com.alnevex.xxt.ruyue.common;

import android.os.Looper;
import android.support.annotation.Nullable;

public final class ThreadAssert {

    public static void assertMainThread() {
        checkCondition(Looper.myLooper() == Looper.getMainLooper(),
                "Must be called on the main thread.");
    }

    private static void checkCondition(boolean assertionResult, @Nullable Object errorMessage) {
        if (!assertionResult) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void assertWorkThread() {
        // A thread without a Looper counts as a work thread, because myLooper returns null there.
        checkCondition(Looper.myLooper() != Looper.getMainLooper(),
                "Must be called on the work thread.");
    }
}
