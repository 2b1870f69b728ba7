/*
 * Callback base that turns a JSON response into T with a shared Gson. It receives the success,
 * failure and exception outcomes of a request.
 */
package com.alnevex.rentwallet.http;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;

public abstract class TypedResponseHandler<T> {

    static com.google.gson.Gson converter = new com.google.gson.Gson();

    private Class<T> _type = null;
    private Type genericType = null;

    public TypedResponseHandler(Class<T> type) {
        this._type = type;
    }

    public abstract void onSuccess(T response, Object sendModel);

    public abstract void onFailure(int errorCode, String errorMessage, Object sendModel);

    /**
     * Renders e and its cause chain into a string and returns false, unless a subclass overrides
     * it.
     */
    public boolean onException(int errorCode, Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        return false;
    }

    /**
     * Parses with the Class given to the constructor when there is one, otherwise with
     * genericType.
     */
    public T parseResponse(String content, Object sendModel) {
        if (_type != null) {
            return (T) converter.fromJson(content, _type);
        } else {
            return (T) converter.fromJson(content, genericType);
        }
    }

    /*
     * 获取内容是否已取消
    */
    public boolean isCanceled() {
        // Always false here, so no request counts as cancelled unless a subclass overrides this.
        return false;
    }
}
