/*
 * Serializes an object to JSON with AppUtils.jsonHelper, posts it on a new PostThread per send,
 * and passes the reply to the ResponseCallback. The reply string has the form "code=>body" and is
 * split the same way as in FormPoster. A non-empty fallbackBody replaces the server body in that
 * string.
 */
package com.alnevex.nutil.net.http;

import com.alnevex.nutil.Logger;
import com.alnevex.nutil.comm.AppUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送json格式请求
 */
public class JsonPoster extends HttpPoster {

	@Override
	synchronized public boolean send(final String url, final Object data, final FormPoster.ResponseCallback callback,
			final int timeout) {
		boolean ret = true;
		Logger.error("ThreadOK");
		new PostThread(url, data, callback, timeout).start();
		return ret;
	}

	public String postJson(String url,Object data,int timeout) {
		StringBuffer buffer = null;
		String respStr = "Error:";

		try {

			URL httpUrl = new URL(url);
			HttpURLConnection httpConn=(HttpURLConnection) httpUrl.openConnection();

			httpConn.setReadTimeout(timeout);
			httpConn.setConnectTimeout(timeout);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			httpConn.setUseCaches(false);
			httpConn.setRequestMethod("POST");	
			httpConn.setInstanceFollowRedirects(true);

			// Both headers declare JSON; the payload bytes use getCharset().
			httpConn.setRequestProperty("Accept", "application/json");
			httpConn.setRequestProperty("Content-Type", "application/json");

			if (data != null) {

				httpConn.connect(); 

				DataOutputStream outstrm = new DataOutputStream(httpConn.getOutputStream());
				String jsonPost = AppUtils.jsonHelper.toJson(data);
				outstrm.write(jsonPost.getBytes(getCharset()));
				outstrm.flush();
				outstrm.close();

				int resCode = httpConn.getResponseCode();
				InputStream inStrm = httpConn.getInputStream();
				buffer = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(inStrm);
				BufferedReader br = new BufferedReader(isr);

				String line = new String("");
				while ((line = br.readLine()) != null) {
					buffer.append(line);
				}

				// If fallbackBody is "{}" and the server answers 200 with any body, the result is
				// "200=>{}".
				respStr = resCode + "=>" + (!"".equals(fallbackBody)?fallbackBody:buffer.toString());

			} else {
				// A null payload sends nothing and yields null, which PostThread reports as a
				// network error.
				respStr = null;
			}
		} catch(Exception e) {
		}
		return respStr;
	}

	/**
	 * Carries one request's arguments onto its own thread.
	 */
	private class PostThread extends Thread {

		private FormPoster.ResponseCallback callback;
		private Object data;
		private String url;
		private int timeout;

		public PostThread(String url,Object data, FormPoster.ResponseCallback callback,
						  int timeout) {
			this.callback = callback;
			this.data = data;
			this.timeout = timeout;
			this.url = url;
		}

		@Override
		public void run() {
			// The result is parsed as in FormPoster.send: null or "Error:" leads to onException,
			// and otherwise the string is split on "=>" for onResponse.
			String retStr = postJson(url, data, timeout);
			if (retStr == null || retStr.startsWith("Error:")) {
                if(callback!=null){
                    callback.onStart();
                    callback.onException(new Exception("网络错误"));
                }
				return;
			}

			if (retStr != null) {
                if(callback!=null){
                    callback.onStart();
                    String[] arrStr = retStr.split("=>");
                    if (arrStr.length > 1){
                        try {
                            int num = Integer.parseInt(arrStr[0]);
                            callback.onResponse(num, arrStr[1]);
                        } catch (Exception e) {
							e.printStackTrace();
                            callback.onException(e);
                        }
                    }else{
                        try{
                            // A reply without "=>" is treated as status 200 with the whole string
                            // as the body.
                            callback.onResponse(200, retStr);
                        }catch(Exception e){
							e.printStackTrace();
                        }
                    }
                }
			}
		}
	}
}
