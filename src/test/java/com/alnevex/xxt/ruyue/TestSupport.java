package com.alnevex.xxt.ruyue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.stubs.BackendStub;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

    /**
     * Logs in by phone through the app's own login calls, with the SMS code the backend stand-in
     * writes to its log; returns the user's uuid.
     */
    public static String login(String tel) throws IOException {
        backend();
        AuthApi auth = new AuthApi(RuntimeEnvironment.getApplication());
        boolean[] done = new boolean[2];
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        Pattern sms = Pattern.compile("SMS to " + tel + ": (\\d+)");
        Matcher[] code = new Matcher[1];
        try {
            auth.requestPhoneCode(tel, 1, callback(done, 0));
            await("the SMS code", () -> (code[0] = sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8))).find());
        } finally {
            System.setOut(out);
        }
        auth.loginByPhone(tel, code[0].group(1), callback(done, 1));
        await("the login", () -> done[1]);
        return LoginManager.getInstance().getUuid();
    }

    private static AuthCallbacks.Callback callback(boolean[] done, int index) {
        return new AuthCallbacks.Callback() {
            @Override
            public void onSuccess() {
                done[index] = true;
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        };
    }
}
