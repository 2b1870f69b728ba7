package com.alnevex.xxt.ruyue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.standin.acquirer.AcquirerServer;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.preference.BasePreference;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.stubs.BackendStub;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend and payment-gateway stand-ins (one per test JVM) and waiting
 * for the app's background work, which runs on rx's io threads and comes back through the main
 * looper.
 */
public final class TestSupport {
    /**
     * Created on the first backend() call and reused by every later test in the JVM.
     */
    private static BackendStub backend;
    /**
     * Null until the first replies() call; after that it stays up, and the base URL always points
     * at it.
     */
    private static HttpServer relay;
    /**
     * Replies the relay passed on, by path. replies() returns this same map object and clears it
     * each time, never replacing it.
     */
    private static final Map<String, List<JsonNode>> replies = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonNode>> sent = new ConcurrentHashMap<>();
    /**
     * Per-path changes applied to a reply before the app receives it; emptied on every replies()
     * call.
     */
    private static final Map<String, UnaryOperator<JsonNode>> rewrites = new ConcurrentHashMap<>();
    /** Counts the calls of replies(): an exchange begun before the last one (an earlier test's) is not recorded. */
    private static int generation;

    private TestSupport() {
    }

    /** Starts the backend and gateway stand-ins once and points the app's settings at them. */
    public static synchronized BackendStub backend() throws IOException {
        if (backend == null) {
            backend = BackendStub.start(0);
        }
        // Each Robolectric sandbox has its own stand-ins; the settings are process-wide.
        AcquirerServer.start(0);
        // Once replies() has put its relay in between, the app keeps talking through it.
        System.setProperty("ruyue.api.baseUrl", relay == null ? backend.url()
                : "http://127.0.0.1:" + relay.getAddress().getPort() + "/");
        return backend;
    }

    /**
     * The preference stores are singletons made once per test JVM, so they still hold the
     * SharedPreferences of the first test's Application: empty them before each test.
     */
    public static void resetStores() {
        try {
            // Read through reflection with setAccessible, so the field is reached whatever its
            // visibility.
            java.lang.reflect.Field preferences = BasePreference.class.getDeclaredField("preferences");
            preferences.setAccessible(true);
            for (BasePreference store : new BasePreference[]{AppConfigManager.getInstance(),
                    LoginManager.getInstance(), AlertCacheHolder.getInstance(), SearchHistoryStore.getInstance()}) {
                ((android.content.SharedPreferences) preferences.get(store)).edit().clear().commit();
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access fails the test as an AssertionError, like the other
            // helpers.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds (a first screen in a busy JVM can take 20). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling first runs the callbacks that io threads posted to the main looper. The
            // condition is checked right after each idle, so one that already holds returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause gives the background threads time to work between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** In the search screen the app has just started, types the keyword and picks the first result, the named one. */
    public static void pickInSearch(String keyword, String name) {
        // The activity is built from the intent the app actually sent, found through awaitStarted.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, awaitStarted(SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        RecyclerView found = ((ConditionRecyclerView) search.findViewById(R.id.busmap_lv_location)).getmRecycler();
        // Keeps waiting until the first row is a ComplexSearchModel with exactly this name; the
        // keyword has to rank the wanted place first.
        await(name + " found", () -> {
            List<Object> results = ((BaseRecyclerViewAdapter) found.getAdapter()).getItems();
            return !results.isEmpty() && results.get(0) instanceof ComplexSearchModel
                    && name.equals(((ComplexSearchModel) results.get(0)).name);
        });
        // row() lays the list out first, so a view holder exists for position 0 before the click.
        row(found, 0).performClick();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent awaitStarted(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        await(activity.getSimpleName() + " to start", () -> {
            // getNextStartedActivity consumes intents. Intents for other activities, or intents
            // without a component, are thrown away by this loop, so a later awaitStarted for them
            // will not see them.
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !activity.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // Stays null while nothing matching has started, which keeps await polling.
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
        // Captures the digits after "SMS to <tel>: " up to the next whitespace, so a code sent to
        // another number does not match.
        Pattern sms = Pattern.compile("SMS to " + tel + ": (\\d+)\\s");
        Matcher[] code = new Matcher[1];
        try {
            auth.requestPhoneCode(tel, 1, callback(done, 0));
            // The matcher is kept in code[0] so its group can be read after await returns; the
            // whole buffer is decoded and searched again on each poll.
            await("the SMS code", () -> (code[0] = sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8))).find());
        } finally {
            // Restores System.out even when await times out.
            System.setOut(out);
        }
        // The login with the found code; done[1] is set only by its onSuccess.
        auth.loginByPhone(tel, code[0].group(1), callback(done, 1));
        await("the login", () -> done[1]);
        return LoginManager.getInstance().getUuid();
    }

    /**
     * Marks done[index] on success. An error becomes an AssertionError thrown on whatever thread
     * calls back.
     */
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

    /**
     * Puts a loopback relay between the app and the backend stand-in and returns the replies it
     * passed on, by path (e.g. "bus/forecast/waitTime.do"), oldest first; for answers that follow
     * the clock. Emptied on each call.
     */
    public static synchronized Map<String, List<JsonNode>> replies() throws IOException {
        String target = backend().url();
        if (relay == null) {
            ObjectMapper mapper = new ObjectMapper();
            relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            relay.createContext("/", exchange -> {
                // Drops the leading slash, so keys look like "bus/forecast/waitTime.do", the form
                // callers use.
                String path = exchange.getRequestURI().getPath().substring(1);
                // The generation is read when the exchange begins. If replies() is called before
                // this exchange records, both its request and its reply are dropped.
                int asked = generation();
                HttpURLConnection call = (HttpURLConnection) new URL(target + path).openConnection();
                call.setRequestMethod(exchange.getRequestMethod());
                call.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                call.setDoOutput(true);
                byte[] request = exchange.getRequestBody().readAllBytes();
                // The request is recorded before it is forwarded, so sent() shows it even if the
                // backend call then fails.
                record(sent, asked, path, mapper.readTree(request));
                call.getOutputStream().write(request);
                byte[] body = call.getInputStream().readAllBytes();
                JsonNode reply = mapper.readTree(body);
                // A rewritten reply is serialized again, so the length sent to the app is that of
                // the new bytes, not the backend's.
                if (rewrites.containsKey(path)) {
                    reply = rewrites.get(path).apply(reply);
                    body = mapper.writeValueAsBytes(reply);
                }
                record(replies, asked, path, reply);
                exchange.getResponseHeaders().set("Content-Type", call.getContentType());
                // The backend's status code and content type reach the app unchanged.
                exchange.sendResponseHeaders(call.getResponseCode(), body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            // A cached pool lets several app calls be relayed at the same time rather than one
            // after another.
            relay.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            relay.start();
        }
        // The generation goes up before the maps are cleared. Because this method and record() are
        // both synchronized, an older exchange cannot add entries after the clear.
        generation++;
        replies.clear();
        sent.clear();
        rewrites.clear();
        // Called again so that, on the very first call, the base URL moves from the backend to the
        // relay that now exists.
        backend();
        return replies;
    }

    /**
     * Synchronized, so relay threads read the value replies() last wrote.
     */
    private static synchronized int generation() {
        return generation;
    }

    /** Adds to the path's list in one step (a reader never sees it empty), if replies() was not called since. */
    private static synchronized void record(Map<String, List<JsonNode>> into, int asked, String path, JsonNode node) {
        if (asked == generation) {
            // compute creates and fills the list in one step. The list is synchronized because
            // tests read it while relay threads add to it.
            into.compute(path, (p, list) -> {
                list = list == null ? Collections.synchronizedList(new ArrayList<>()) : list;
                list.add(node);
                return list;
            });
        }
    }

    /** The requests the relay of replies() passed on, by path, oldest first; emptied with replies(). */
    public static Map<String, List<JsonNode>> sent() {
        // The live map the relay fills; it keeps changing after it is returned.
        return sent;
    }

    /**
     * Has the relay of replies() change the stand-in's answers on a path before the app gets them,
     * for cases the data has not (e.g. a pier type it never answers); until the next replies().
     */
    public static void rewrite(String path, UnaryOperator<JsonNode> change) {
        // Applies from the next exchange on that path and replaces any earlier rewrite for the
        // same path.
        rewrites.put(path, change);
    }

    /**
     * Drops app singletons kept from an earlier test (they hold its API client, preferences and
     * cached data) and makes them again; call it after backend() or replies(), whose base URL the
     * new ones take.
     */
    public static void forget(Class<?>... singletons) throws ReflectiveOperationException {
        for (Class<?> singleton : singletons) {
            Field instance = null;
            // Picks the static field whose type is exactly the class; if several match, the last
            // one declared wins.
            for (Field field : singleton.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == singleton) {
                    instance = field;
                }
            }
            instance.setAccessible(true);
            // Nulling the field lets a lazily creating getInstance() build a new object. If
            // getInstance() still returns null, the no-argument constructor is called and its
            // result stored.
            instance.set(null, null);
            if (singleton.getMethod("getInstance").invoke(null) == null) {
                java.lang.reflect.Constructor<?> make = singleton.getDeclaredConstructor();
                make.setAccessible(true);
                instance.set(null, make.newInstance());
            }
        }
    }

    /**
     * The app's singletons as a new process has them: preferences, login, collections, alerts and
     * the Bluetooth scanner of an earlier test are gone. Call it after backend() or replies().
     */
    public static void freshApp() throws ReflectiveOperationException {
        forget(com.alnevex.xxt.ruyue.data.preference.AppConfigManager.class, LoginManager.class,
                com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder.class,
                com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore.class,
                com.alnevex.xxt.ruyue.common.CollectionManager.class, com.alnevex.xxt.ruyue.common.AlertManager.class,
                com.alnevex.xxt.ruyue.common.BluetoothManager.class);
    }

    /** Lays the list out and returns the view of the row at position. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 1080 by 20000 pixels. Rows that start below 20000 get no
        // holder and fail the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // The item count in the message tells a short list apart from a row that was not laid
            // out.
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The view with this id in the activity's current (topmost) fragment. */
    public static <T extends View> T inFragment(BaseActivity activity, int id) {
        // Waits for the fragment's view as well, since a fragment that is attached but not yet
        // created has no view.
        await("a fragment on " + activity.getClass().getSimpleName(), () -> activity.getCurrentFragment() != null
                && activity.getCurrentFragment().getView() != null);
        return activity.getCurrentFragment().getView().findViewById(id);
    }

    /** The text of the snackbar the activity shows last (the screens' messages), or null. */
    public static String message(Activity activity) {
        // Idling first attaches a snackbar that a callback posted.
        shadowOf(Looper.getMainLooper()).idle();
        String[] text = new String[1];
        new Object() {
            void walk(View view, boolean inBar) {
                // inBar is passed down the recursion, so every descendant of a SnackbarLayout
                // counts. Buttons are skipped so the action label is not taken for the message.
                inBar |= view instanceof Snackbar.SnackbarLayout;
                if (inBar && view instanceof TextView && !(view instanceof Button)) {
                    // Later matches overwrite earlier ones, so the last TextView in depth-first
                    // order wins.
                    text[0] = ((TextView) view).getText().toString();
                }
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        walk(((ViewGroup) view).getChildAt(i), inBar);
                    }
                }
            }
        }.walk(activity.getWindow().getDecorView(), false);
        return text[0];
    }
}
