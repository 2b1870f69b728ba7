package com.alnevex.xxt.ruyue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alnevex.xxt.ruyue.stubs.BackendStub;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in (one per test JVM) and waiting for the app's
 * background work, which runs on rx's io threads and comes back through the main looper.
 */
public final class TestSupport {
    private static BackendStub backend;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app's base URL at it. */
    public static synchronized BackendStub backend() throws IOException {
        if (backend == null) {
            backend = BackendStub.start(0);
        }
        System.setProperty("ruyue.api.baseUrl", backend.url());
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent awaitStarted(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        await(activity.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !activity.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }
}
