/*
 * Obtains a device id from the push server and caches it, using one shared client whose base URL
 * depends on PushManager's debug mode. fetchDeviceId checks three sources in order: the in-memory
 * field, then the "DeviceId" preference, then an "applyappid" request. A successful reply is saved
 * to preferences and passed to PushCallback.setDeviceId. When a request fails, the error handler
 * calls onRetry, waits, and sends the request again with the same callback object. This repeats
 * until a request succeeds. A reply counts as successful only when its status is 200.
 */
package com.alnevex.nutil.gcipush.http;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.alnevex.nutil.comm.AppUtils;
import com.alnevex.nutil.comm.PreferenceStore;
import com.alnevex.nutil.net.HttpClient;
import com.alnevex.nutil.net.ResponseCallback;
import com.alnevex.nutil.gcipush.PushManager;
import com.alnevex.nutil.gcipush.http.model.BasePushResponse;
import com.alnevex.nutil.gcipush.http.model.ResponseAppid;
import com.alnevex.nutil.gcipush.http.model.SendGetDeviceId;

public class PushHttpClient extends HttpClient{
	
	/**
	 * Created lazily on the first getInstance call. The constructor is public, so other instances
	 * can exist, and each has its own mDeviceId cache.
	 */
	private static PushHttpClient instance = null;
	//http请求发送器(单例)
	public static PushHttpClient getInstance(){
		if (instance == null){
			instance = new PushHttpClient();
		}
		return instance;
	}
	
	public PushHttpClient() {
		// BasePushResponse.class is handed to the base class, and isSuccess(Object) casts whatever
		// it receives to that type.
		super(10000, 2, false, BasePushResponse.class);
	}
	
	@Override
	public boolean isSuccess(Object obj) {
		return isSuccess((BasePushResponse)obj);
	}
	/**
	 * Success means status exactly 200. An int field left unset stays 0, which counts as failure.
	 */
	public boolean isSuccess(BasePushResponse obj) {
		return obj.status == 200;
	}
	/**
	 * 获取自己产品typeid
	 * @param context
	 */
	public void fetchDeviceId(final Context context,final PushCallback callback){
		// mDeviceId starts as "", so the first call always falls through to the preference lookup.
		// That lookup stores whatever it reads into mDeviceId.
		if (!"".equals(mDeviceId)){
			callback.setDeviceId(mDeviceId);
		} else {
			mDeviceId = PreferenceStore.getInstance(context).getString("DeviceId");
			// An empty stored value, as judged by AppUtils.isEmpty, means no id was ever saved, so
			// the server is asked for one.
			if (!AppUtils.isEmpty(mDeviceId)){
				callback.setDeviceId(mDeviceId);
			}else{
				//第一次启动，到服务器获取
				SendGetDeviceId request = new SendGetDeviceId();
				// bizid carries the push token, and devicetoken is regenerated by
				// AppUtils.generateUniqueId for every request, including retries.
				request.bizid = PushManager.getInstance().getPushToken(context);
				request.ostype = "a";
				request.devicetoken = AppUtils.generateUniqueId();
				send("applyappid", request, null, new ResponseCallback(ResponseAppid.class){
					@Override
					public void onResponse(Object data,Object tag) throws JsonParseException{
						// The data arrives as ResponseAppid because that class was passed to the
						// ResponseCallback constructor.
						onAppidReceived((ResponseAppid)data,tag);
					}
					// Only the preference is written here, not mDeviceId, so a later fetchDeviceId
					// on this instance picks the id up from the store.
					public void onAppidReceived(ResponseAppid data,Object tag){
						//保存appid
						PreferenceStore.getInstance(context).putString("DeviceId", data.appid);
						//返回
						callback.setDeviceId(data.appid);
					}
					@Override
					public void onError(int errorCode, String errorMessage,
							Object tag) {
						// Each failure notifies onRetry, sleeps 10 s on the thread that delivered
						// the error, and re-sends with this same callback, so failures loop until
						// one succeeds. Any exception, including an interrupted sleep, ends the
						// loop without a further callback.
						try{
							//回调
							callback.onRetry();
							//失败重新请求
							Thread.sleep(10000);
							SendGetDeviceId request = new SendGetDeviceId();
							request.bizid = PushManager.getInstance().getPushToken(context);
							request.ostype = "a";
							request.devicetoken = AppUtils.generateUniqueId();
							PushHttpClient.getInstance().send("applyappid", request, null, this,"");
						}catch(Exception ex){
						}
					}
				}, "");
			}
		}
	}
	private String mDeviceId = "";
	// The push server's address is a setting: the system properties "nutil.push.host" and
	// "nutil.push.httpPort".
	private String intranetBaseUrl = "http://" + System.getProperty("nutil.push.host", "10.91.134.60") + ":"
			+ System.getProperty("nutil.push.httpPort", "31642") + "/api/v1/mmpush/";
	/**
	 * Both URLs read the same properties, so once nutil.push.host is set they are identical; only
	 * their default hosts differ.
	 */
	private String publicBaseUrl = "http://" + System.getProperty("nutil.push.host", "push.example") + ":"
			+ System.getProperty("nutil.push.httpPort", "31642") + "/api/v1/mmpush/";
	@Override
	public String buildUrl(String action) {
		// For example, buildUrl("applyappid") outside debug mode yields publicBaseUrl +
		// "applyappid", ending in "/api/v1/mmpush/applyappid".
		if (PushManager.getInstance().isDebugMode()){
			return intranetBaseUrl + action;
		} else {
			return publicBaseUrl + action;
		}
	}

}
