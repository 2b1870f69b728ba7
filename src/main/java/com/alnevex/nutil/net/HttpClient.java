/*
 * Sends one API action per call through a poster chosen once in the constructor, and turns the
 * poster's callbacks into ResponseCallback calls. The reply text is mapped twice: once whole to
 * the response class for isSuccess, and once, after its result member is picked out, to the
 * callback's data class. Every failure, whether a rejected reply or a transport exception, goes
 * through one path that toasts and then calls onError.
 */
package com.alnevex.nutil.net;

import android.app.Activity;

import com.alnevex.nutil.dialog.DialogManager;
import com.alnevex.nutil.net.http.FormPoster;
import com.alnevex.nutil.net.http.HttpPoster;
import com.alnevex.nutil.net.http.JsonPoster;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * A client of one HTTP API: each action is POSTed to buildUrl(action), as JSON (transport type 2)
 * or as a form (any other type). The reply is read as the API's response class; when isSuccess
 * accepts it, its "result" member (the whole reply when there is none) is handed to the callback
 * as the callback's data class, else the callback gets the error. Errors are also shown on the
 * given activity, when there is one.
 */
public abstract class HttpClient {
    private static final Gson GSON = new Gson();

    private final int timeout;
    private final HttpPoster poster;
    private final boolean keepAlive;
    private final Class<?> responseClass;

    public HttpClient(int timeout, int transportType, boolean keepAlive, Class<?> responseClass) {
        this.timeout = timeout;
        this.poster = transportType == 2 ? new JsonPoster() : new FormPoster();
        this.keepAlive = keepAlive;
        this.responseClass = responseClass;
    }

    /** The URL of an action of the API. */
    public abstract String buildUrl(String action);

    /** Whether a reply, read as the response class, reports success. */
    public abstract boolean isSuccess(Object response);

    public boolean send(String action, Object request, final Activity activity, final ResponseCallback callback,
                        final Object tag) {
        // This sets a process-wide system property, so the value of whichever client sent last
        // applies to connections opened after it.
        System.setProperty("http.keepAlive", String.valueOf(keepAlive));
        return poster.send(buildUrl(action), request, new FormPoster.ResponseCallback() {
            @Override
            public void onResponse(int statusCode, String text) throws JsonParseException {
                JsonElement reply = new JsonParser().parse(text);
                Object response = GSON.fromJson(reply, responseClass);
                // A reply that maps to null, such as the literal null, fails without reaching
                // isSuccess; the status code is not checked on success.
                if (response != null && isSuccess(response)) {
                    // Example: {"code":0,"result":{"id":5}} hands {"id":5} to the data class,
                    // while an array or an object without a result member is handed over whole.
                    JsonElement result = reply.isJsonObject() && ((JsonObject) reply).has("result")
                            ? ((JsonObject) reply).get("result") : reply;
                    if (callback != null) {
                        callback.onResponse(GSON.fromJson(result, callback.getDataClass()), tag);
                    }
                } else {
                    fail(statusCode, text);
                }
            }

            @Override
            public boolean onStart() {
                return true;
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean onException(Exception e) {
                // Transport exceptions report code -1 and the exception's message in place of a
                // status and reply text.
                fail(-1, e.getMessage());
                return true;
            }

            // Toasts first, which does nothing without a live activity, then reports to the
            // callback on the calling thread.
            private void fail(int code, String message) {
                DialogManager.getInstance().showToast(message, activity);
                if (callback != null) {
                    callback.onError(code, message, tag);
                }
            }
        }, timeout);
    }
}
