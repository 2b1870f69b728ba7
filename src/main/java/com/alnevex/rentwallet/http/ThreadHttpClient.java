/*
 * Posts a request as form-style name=value pairs, built by reflection from the body's public
 * fields, on a fresh thread for each call. The thread uses one timeout for connect and read,
 * writes the pairs in the transport charset and reads the response into one string. It reports
 * through ResponseCallback: onComplete first, then onSuccess with the status code, or onError.
 * ResponseCallback is the callback contract that both transports and HttpSender use.
 */
package com.alnevex.rentwallet.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 多 线 程 传输形式 的http转输
 *
 */
public class ThreadHttpClient extends HttpTransport {
    /**
     * Holds the thread started by the latest send; each call replaces it.
     */
    public Thread thread = null;
    com.google.gson.Gson parser = new com.google.gson.Gson();

    /**
     * 发送请求方法
     *
     * @param url      发送的请求的服务地址
     * @param body     发送的内容，将提交的字段名设置为属性名，字段值为属性值
     * @param callback 回调对像
     * @param timeout  连接超时设置
     */
    @Override
    public boolean send(final String url, final Object body, final ResponseCallback callback, final int timeout) {
        // Becomes true only when the thread was created and started; the request's own result goes
        // to the callback.
        boolean isSuccess = false;
        try {
            thread = new Thread(new Runnable() {
                @Override

                public void run() {
                    try {
                        URL con = new URL(url);
                        HttpURLConnection urlConnection = (HttpURLConnection) con.openConnection();
                        urlConnection.setReadTimeout(timeout);
                        urlConnection.setConnectTimeout(timeout);
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);
                        urlConnection.setUseCaches(false);
                        urlConnection.setRequestMethod("POST");
                        urlConnection.setInstanceFollowRedirects(true);
                        // With a null body nothing is connected or sent, and onError fires.
                        if (body != null) {
                            urlConnection.connect();
                            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                            String content = "";
                            // getFields returns public fields, inherited ones included, in no
                            // guaranteed order. Null values are skipped and each pair ends with
                            // "&", so fields a="x", b=null, c=3 give "a=x&c=3&".
                            for (Field field : body.getClass().getFields()) {
                                Object obj = field.get(body);
                                if (obj != null) {
                                    content += field.getName() + "=" + obj.toString() + "&";
                                }
                            }

                            // 将二进制流写入HTTP流
                            dataOutputStream.write((content).getBytes(getCharset()));
                            // 收尾、缓冲
                            dataOutputStream.flush();
                            // 关闭流
                            dataOutputStream.close();
                            // For codes of 400 and above, getInputStream throws, so those requests
                            // reach onError through the catch below.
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

                            // readLine dropped the line breaks, so a multi-line body arrives as
                            // one joined line.
                            String result = sBuffer.toString();

                            if (callback != null) {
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
            });
            thread.start();
            isSuccess = true;
        } catch (Exception e) {
            // Reached only if building or starting the thread fails; onComplete is still
            // signalled, but no onError follows.
            isSuccess = false;
            //写完成日志
            callback.onComplete();
            Log.e("错误", e.toString());
        }
        return isSuccess;
    }

    /**
     * 发送请求回调接口
     */
    public interface ResponseCallback {
        /**
         * 当请求正常完成后触发事件
         */
        void onSuccess(int httpResultCode, String response);

        /**
         * 当发送请求失败后触发事件
         */
        boolean onError(Exception exception);

        /**
         * 每一次访问完成之后执行事件
         */
        boolean onComplete();
    }
}
