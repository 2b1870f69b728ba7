/*
 * Base for service clients that post a body to a URL through a transport chosen once in the
 * constructor. send wraps the caller's callback so that each error's stack trace and cause chain
 * is written to the Android log before the error is passed on. Successes and completions pass
 * straight through. A null callback is allowed; the wrapper then returns false from onError and
 * onComplete.
 */
package com.alnevex.rentwallet.http;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * http请求，
 * 支持多种请求传输方式
 *
 */
public abstract class HttpSender {
    private HttpTransport transport;
    private int timeout;
    private int transportType = 0;
    private boolean keepAlive = false;

    /**
     * 初始化HttpSender
     *
     * @param timeout       超时（毫秒）
     * @param transportType 1为表单提交，2为JSON提交，其他按表单提交
     */
    public HttpSender(int timeout, int transportType, boolean keepAlive) {
        this.timeout = timeout;
        this.transportType = transportType;
        this.keepAlive = keepAlive;
        // Type 2 selects the JSON transport; 1 and every other value select the form-field
        // ThreadHttpClient.
        switch (this.transportType) {
            case 1:
                transport = new ThreadHttpClient();
                break;
            case 2:
                transport = new JsonHttpClient();
                break;
            default:
                transport = new ThreadHttpClient();
                break;
        }
    }

    public void send(final String url, final Object body, final ThreadHttpClient.ResponseCallback callback) {
        transport.send(url, body, new ThreadHttpClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public boolean onError(Exception exception) {
                // The trace chain is rendered into one string so it is logged as a single entry.
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                exception.printStackTrace(pw);
                Throwable cause = exception.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                String result = writer.toString();
                Log.e("错", result);
                if (callback != null) {
                    return callback.onError(exception);
                } else {
                    return false;
                }

            }

            @Override
            public boolean onComplete() {
                if (callback != null) {
                    return callback.onComplete();
                }
                return false;
            }
        }, timeout);
    }
}
