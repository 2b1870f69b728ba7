/*
 * Wraps one private SharedPreferences file named after the package plus "_preferences". It offers
 * getters and setters for a few fixed keys and generic string access. Every setter commits
 * synchronously, and every getter returns an empty string for a missing key. getInstance keeps the
 * first instance for the process.
 */
package com.alnevex.nutil.comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore {

	private static PreferenceStore instance = null;
	private SharedPreferences preferences = null;
	private String packageName = "";

	public PreferenceStore(Context context) {
		// Each constructor call opens the same named file, so an instance made directly shares
		// data with the singleton.
		packageName = context.getPackageName() + "_preferences";
		preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceStore getInstance(Context context) {
		if (instance == null) {
			// Only the first call's context is used; contexts passed later are ignored.
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public void setApkDir(String apkDir) {
		Editor editor = preferences.edit();
		editor.putString("apkDir", apkDir);
		// commit writes on the calling thread and blocks until the write finishes.
		editor.commit();
	}

	public String getPushCallBack() {
		return preferences.getString("pushCallBack", "");
	}

	public void setPushCallBack(String pushCallBack) {
		Editor editor = preferences.edit();
		editor.putString("pushCallBack", pushCallBack);
		editor.commit();
	}

	public void setAppId(String appid) {
		Editor editor = preferences.edit();
		editor.putString("AppId", appid);
		editor.commit();
	}

	/*
	 * 推送
	 */
	public String getPushBillSystem() {
		return preferences.getString("pushBillSystem", "");
	}

	public void setPushBillSystem(String pushBillSystem) {
		Editor editor = preferences.edit();
		editor.putString("pushBillSystem", pushBillSystem);
		editor.commit();
	}

	public void putString(String key, String value){
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key){
		// Missing keys read as an empty string, not null.
		return preferences.getString(key, "");
	}
	
}
