/*
 * Posts an object's public fields as a URL-encoded form and reports the reply to a
 * ResponseCallback from a new thread. postForm returns "code=>body" on success, "Error:" after any
 * exception, or null when there is no data. send's thread turns both failure values into
 * onException and splits a success string back into code and body for onResponse.
 */
package com.alnevex.nutil.net.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 *  HTTP向服务器发送POST请求
 */
public class FormPoster extends HttpPoster {

    /**
     * Holds the thread of the latest send; each call replaces it.
     */
    public Thread worker = null;
    Gson json = new Gson();

	/**
	 * On the worker thread onStart always comes first, followed by onResponse or onException; the
	 * boolean results are ignored.
	 */
	public interface ResponseCallback { //post完成的回调接口
		void onResponse (int statusCode, String text)
                throws JsonParseException;
        boolean onStart();
		void onFinish();
		boolean onException(Exception e);
	}
	

	@Override
	public boolean send(final String url,final Object data,
					final ResponseCallback callback,final int timeout){
		boolean ret=true;

		try {
			worker = new Thread(new Runnable() {

				@Override
				public void run() {

					String retStr = postForm(url, data, timeout);
					// The null from a missing payload and the "Error:" from any exception both end
					// up as the same network error.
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
                            // The body is cut at every "=>", so "200=>ok=>x" calls onResponse(200,
                            // "ok"), while "200=>" splits to one part and calls onResponse(200,
                            // "200=>").
                            String[] arrStr = retStr.split("=>");
                            if (arrStr.length > 1){
                                try {
                                    int num = Integer.parseInt(arrStr[0]);
                                    callback.onResponse(num, arrStr[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                try{
                                    callback.onResponse(200, retStr);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }

                            }
                        }
					}

				}
				
			});
			worker.start();
		} catch (Exception e) {
			callback.onStart();
			ret = false;
			Log.e("错误",e.toString());
		}
		
		return ret;

	}

	/**
	 * 向指定URL发送POST表单数据
     */
	public String postForm(String url,Object data,int timeout) {
		StringBuffer buffer = null;
		// The initial value is returned when any step below throws.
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
			
			if (data != null) {
				httpConn.connect(); 	
				DataOutputStream outstrm = new DataOutputStream(httpConn.getOutputStream());
				String postData = "";
				// getFields returns public fields only, inherited ones included; null values are
				// skipped and each pair ends with "&", so a="x y", b=null posts "a=x+y&".
				Field[] fields = data.getClass().getFields();
				for(Field field : fields)
				{
					Object obj = field.get(data);
					if(obj != null)
					{
						postData += field.getName()+"="+URLEncoder.encode(obj.toString(), getCharset())+"&";
					}
					
				}

				outstrm.write(postData.getBytes(getCharset()));
				outstrm.flush();
				outstrm.close();
				

				int resCode = httpConn.getResponseCode();
				// HttpURLConnection throws here for error statuses such as 404, so those replies
				// come back as "Error:".
				InputStream inStrm = httpConn.getInputStream();
				buffer = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(inStrm);
				BufferedReader br = new BufferedReader(isr);

				String line = new String("");
				// Lines are joined with their line breaks removed.
				while ((line = br.readLine()) != null) {
					buffer.append(line);
				}

				respStr = resCode + "=>" + buffer.toString();
				
			} else {
				// Without data no connection is made and null is returned.
				respStr = null;
			}
		} catch(Exception e) {

		}
		return respStr;
	}




}
