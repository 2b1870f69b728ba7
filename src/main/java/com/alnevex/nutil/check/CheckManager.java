/*
 * Process-wide singleton that turns a scanned code into a signed query URL for a check service.
 * init stores the base URL, app id, key, DES key and callback. submitCode then builds the query
 * and passes it to onSignedUrl. Its Sign parameter comes from signParams: an MD5 of the same
 * fields, upper-cased and DES-encrypted. A main-looper Handler maps message codes 1, 2 and 3 to
 * onCheckStart, onCheckEnd and onResult.
 */
package com.alnevex.nutil.check;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alnevex.nutil.comm.AppUtils;
import com.alnevex.nutil.comm.DesUtils;
import com.alnevex.nutil.comm.Md5Utils;

public class CheckManager {
	private static CheckManager instance = null;

	private String appId = "";
	private String appSecret = "";
	private String key = "";
	private long lastRequestTime = 0L;
	private String desKey = "";
	private int fromSource = 1;
	/**
	 * A random MD5 hex id is made when the singleton is built, so it differs in each process.
	 */
	private String userId = AppUtils.generateUniqueId();
	private String remark = "";
	private String baseUrl = "";
	private boolean checking = false;
	private CheckCallback callback = null;

	/**
	 * Lazily creates the instance without locking, so it expects calls from a single thread.
	 */
	public static CheckManager getInstance() {
		if (instance == null) {
			instance = new CheckManager();
		}
		return instance;
	}

	/**
	 * The check service's address and credentials, and the callback that receives the signed URL
	 * of each scanned code.
	 */
	public void init(String baseUrl, String appId, String key, String desKey, CheckCallback callback) {
		this.baseUrl = baseUrl;
		this.appId = appId;
		this.key = key;
		this.desKey = desKey;
		this.callback = callback;
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 开始设置
				if (callback != null) {
					callback.onCheckStart();
				}
				break;
			case 2:// 结束设置
				if (callback != null) {
					callback.onCheckEnd();
				}
				break;
			case 3:// 设置结果
				// A message with code 3 must carry a ResultHolder in obj; a null obj is ignored.
				ResultHolder holder = (ResultHolder) msg.obj;
				if (callback != null && holder != null) {
					callback.onResult(holder.code, holder.message);
				}
				break;
			}

		}
	};

	public void submitCode(String code) {
		try {
			// With no callback set (before init), nothing is built, since the URL would have
			// nowhere to go.
			if (callback != null) {
				StringBuffer sb = new StringBuffer();
				sb.append("no=" + code);
				// 条形码
				sb.append("&code=" + code);
				// 应用id
				sb.append("&AppId=" + appId);
				// 用户id
				sb.append("&UserId=" + userId);
				// 来源
				sb.append("&FromSource=" + fromSource);
				
				sb.append("&Key=" + key);
				sb.append("&Sign=" + signParams(code));
				// The base URL and "?" are prefixed last, giving
				// baseUrl?no=C&code=C&AppId=…&Sign=S; values are appended without URL-encoding.
				sb.insert(0, baseUrl + "?");
				callback.onSignedUrl(sb.toString());
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Joins the fields as Code=…&AppId=…&UserId=…&FromSource=…&Key=…; their order changes the
	 * digest. It then takes the 32-character MD5 hex, upper-cases it and DES-encrypts it with
	 * desKey. The result is upper-case hex, or an empty string if encryption fails.
	 */
	public String signParams(String noValue) {
		StringBuffer sb = new StringBuffer();
		// 条形码
		sb.append("Code=" + noValue);
		// 应用id
		sb.append("&AppId=" + appId);
		// 用户id
		sb.append("&UserId=" + userId);
		// 来源
		sb.append("&FromSource=" + fromSource);
		
		sb.append("&Key=" + key);

		Log.e("二维码", "MD5后" + Md5Utils.md5Hex(sb.toString().getBytes()));
		
		Log.e("二维码", "Des前" +  Md5Utils.md5Hex(sb.toString().getBytes()).toUpperCase() );
		String des = DesUtils.encryptDes(  Md5Utils.md5Hex(sb.toString().getBytes()).toUpperCase(), desKey);
		return des;
	}

	public class ResultHolder {
		public int code;
		public String message;

	}

}
