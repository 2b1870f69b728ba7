/*
 * Posts a request body as JSON on a new thread for each call. The body is serialized with a shared
 * Gson instance and written in the transport's charset, and the whole response is read back as one
 * string. The callback gets onComplete and then onSuccess or onError, all on the worker thread,
 * not the caller's.
 */
package com.alnevex.rentwallet.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON报式提交转输
 *
 */
public class JsonHttpClient extends HttpTransport {
    @Override
    public synchronized boolean send(final String url, final Object body, final ThreadHttpClient.ResponseCallback callback, final int timeout) {
        new JsonRequestThread(url, body, callback, timeout).start();
        return true;
    }

    /**
     * Static, so one Gson is shared by every instance and every request thread.
     */
    private static com.google.gson.Gson jsonConverter = new com.google.gson.Gson();

    private class JsonRequestThread extends Thread {
        private String url;
        private Object body;
        private int timeout;
        private ThreadHttpClient.ResponseCallback callback;

        public JsonRequestThread(String url, Object body, ThreadHttpClient.ResponseCallback callback, int timeout) {
            this.callback = callback;
            this.body = body;
            this.timeout = timeout;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                URL con = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) con.openConnection();
                // The same value in milliseconds bounds both the connect and each read wait.
                urlConnection.setReadTimeout(timeout);
                urlConnection.setConnectTimeout(timeout);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod("POST");
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                // A null body sends nothing and fires onError.
                if (body != null) {
                    urlConnection.connect();
                    DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                    // 将二进制流写入HTTP流

                    String jsonStr = jsonConverter.toJson(body);
                    // The bytes use getCharset(), which is utf-8 unless charset is changed.
                    dataOutputStream.write((jsonStr).getBytes(getCharset()));
                    // 收尾、缓冲
                    dataOutputStream.flush();
                    // 关闭流
                    dataOutputStream.close();
                    // The status is read before the body; for codes of 400 and above
                    // getInputStream throws, so those requests end in onError through the catch
                    // below.
                    int httpResultCode = urlConnection.getResponseCode();
                    //获得响应的输入流对象
                    InputStream inputStream = urlConnection.getInputStream();
                    StringBuffer sBuffer = new StringBuffer();

                    InputStreamReader isr = new InputStreamReader(inputStream);
                    BufferedReader rd = new BufferedReader(isr);

                    String line = new String("");
                    //逐行读取
                    while ((line = rd.readLine()) != null) {
                        sBuffer.append(line);
                    }

                    String result = "";
                    // A presetResponse other than the initial empty string replaces whatever the
                    // server returned, though the request is still sent.
                    if (presetResponse != "") {
                        result = presetResponse;
                    } else {
                        result = sBuffer.toString();
                    }

                    if (callback != null) {
                        // onComplete fires before onSuccess, so a listener sees completion before
                        // the data.
                        callback.onComplete();
                        callback.onSuccess(httpResultCode, result);
                    }
                } else if (callback != null) {
                    callback.onComplete();
                    callback.onError(new Exception("网络错误"));
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onComplete();
                    callback.onError(e);
                }
            }
        }
    }
}
