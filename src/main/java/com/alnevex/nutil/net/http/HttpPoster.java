package com.alnevex.nutil.net.http;

/**
 * Post 抽象类
 */
public abstract class HttpPoster {

	/**
	 * Used to encode the request body and the URL-encoded form values.
	 */
	protected String charset="utf-8";
	
	/**
	 * In JsonPoster a non-empty value replaces the server's response body.
	 */
	public String fallbackBody = "";
	
	public String getCharset() {
		return charset;
	}
	
	/**
	 * 发送请求逻辑
	 * @param url  目标URL
	 * @param data  载荷数据
	 * @param callback  回调监听器
	 * @param timeout   超时
	 * @return 成功启动请求，不代表请求一定成功
	 */
	abstract public boolean send(String url,Object data,
				final FormPoster.ResponseCallback callback,int timeout);
}
