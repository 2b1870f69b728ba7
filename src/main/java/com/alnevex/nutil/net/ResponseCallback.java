/*
 * Carries the class that HttpClient converts a successful result into, so each caller states its
 * expected data type when it creates the callback.
 */
package com.alnevex.nutil.net;

import com.google.gson.JsonParseException;

/**
 * The answer to one HttpClient request: the response's data as an object of the given class, or
 * the error. Called on the request's worker thread.
 */
public abstract class ResponseCallback {
    private final Class<?> dataClass;

    public ResponseCallback(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    public abstract void onResponse(Object data, Object tag) throws JsonParseException;

    public abstract void onError(int errorCode, String errorMessage, Object tag);
}
