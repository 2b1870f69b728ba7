package com.alnevex.rentwallet.http;

public abstract class HttpTransport {
    /**
     * Encoding used when turning the request body into bytes.
     */
    protected String charset = "utf-8";

    /**
     * 数据提交的字符编码
     */
    public String getCharset() {
        return charset;
    }

    /**
     * Send的结果
     */
    public String presetResponse = "";

    /**
     * 发送请求方法
     *
     * @param url      发送的请求的服务地址
     * @param body     发送的内容，将提交的字段名设置为属性名，字段值为属性值
     * @param callback 回调对像
     * @param timeout  连接超时设置
     */
    public abstract boolean send(String url, Object body, ThreadHttpClient.ResponseCallback callback, int timeout);
}
