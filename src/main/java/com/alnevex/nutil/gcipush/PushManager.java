/*
 * Singleton that holds push settings (token, user id, device id and the message listener),
 * mirroring most of them into PreferenceStore so they outlive the process, and starts GciPushCore.
 * startPushService stores the token and a locally derived device identifier, creates the listener
 * from its class name, then restarts GciPushCore with the debug flag. dispatchMessage later hands
 * each message to the listener on a new thread, rebuilding the listener from the stored class name
 * when the process has lost it. getAppIdBytes builds the 36-byte id that PushClient places in
 * every frame.
 */
package com.alnevex.nutil.gcipush;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alnevex.nutil.Logger;
import com.alnevex.nutil.comm.InstallationIdUtils;
import com.alnevex.nutil.comm.PreferenceStore;

public class PushManager {
	private static PushManager instance = null;
	private PushMessageListener listener = null;
	private String deviceId = null;
	private String userId = null;	
	private String pushToken=null;
	private boolean debugMode=true;

	private byte[] cachedBytes = null;
	private byte[] appIdBytes = null;

	public static PushManager getInstance() {
		if (instance == null)
			instance = new PushManager();
		return instance;
	}

	public void startPushService(Context context, String pushToken, String PushMessageListener, boolean debugMode) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		setPushToken(pushToken, context);
		setUserId(readDeviceId(context), context);
		initListener(PushMessageListener, context);
		this.debugMode=debugMode;
		Intent service = new Intent(context, GciPushCore.class);
		service.putExtra("DeBug", debugMode);			
		try
		{
			// Stopping first makes the service start again with the new extras; a failed stop is
			// ignored.
			context.stopService(service);
		}
		catch(Exception ex){}
		context.startService(service);
	}

	/**
	 * Tries the telephony device id, then the Wi-Fi MAC; any exception in those steps, including
	 * the one thrown for an empty MAC, falls back to ANDROID_ID, and to the installation id when
	 * that is empty or equals one fixed value.
	 */
	private String readDeviceId(Context context) {
		String deviceId = null;
		try {
			// ==phone imei
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			if (deviceId == null || "".equals(deviceId))	{
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);			
				deviceId =wifi.getConnectionInfo().getMacAddress();
				if (deviceId == null || "".equals(deviceId))
					throw new Exception("获取wifi mac失败");
			}
		} catch (Exception ex) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (deviceId == null || "".equals(deviceId) || "9774d56d682e549c".equals(deviceId)) {
				deviceId = InstallationIdUtils.getInstallationId(context);
			}
		}
		return deviceId;
	}

	public void startPush(Context context, String pushToken, Class<? extends PushMessageListener> listener,boolean debugMode) throws InstantiationException, IllegalAccessException, ClassNotFoundException {	
		startPushService(context, pushToken, listener.getName(),debugMode);
	}

	public void initListener(String listenerName, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		// The class needs a public no-argument constructor; its name is persisted so
		// dispatchMessage can rebuild the listener after a restart.
		PushMessageListener listener = (PushMessageListener) Class.forName(listenerName).newInstance();
		if (listener != null) {
			PreferenceStore.getInstance(context).setPushCallBack(listenerName);
			Logger.error(listenerName);
			this.listener = listener;
		}
	}

	public void setUserId(String userId, Context context) {
		this.userId = userId;
		PreferenceStore.getInstance(context).setAppId(userId);
	}

	/**
	 * Lazily loads the "DeviceId" preference and caches it; it stays null if that preference is
	 * absent.
	 */
	public String getDeviceId(Context context) {
		// 取得终端标识码
		if (deviceId == null)
			deviceId = PreferenceStore.getInstance(context).getString("DeviceId");
		return deviceId;
	}

	public void setPushToken(String pushToken, Context context) {
		this.pushToken = pushToken;
		PreferenceStore.getInstance(context).setPushBillSystem(pushToken);	
	}

	public String getPushToken(Context context) {
		if (pushToken == null)
		{
			pushToken = PreferenceStore.getInstance(context).getPushBillSystem();
		}
		return pushToken;
	}

	/**
	 * Computed once and cached. The id starts as 36 '0' bytes, takes the device id's characters
	 * 4–7, then decodes the hex after character 8 into at most 32 bytes from offset 4. For example
	 * "abcd1234414243" gives '1','2','3','4','A','B','C' followed by '0's; an id shorter than 8
	 * characters throws.
	 */
	public byte[] getAppIdBytes(Context context) {
		if (appIdBytes == null) {
			appIdBytes = new byte[36];
			for (int i = 0; i < appIdBytes.length; i++)
				appIdBytes[i] = '0';
			
			byte[] bs = getDeviceId(context).substring(4).getBytes();
			System.arraycopy(bs, 0, appIdBytes, 0, 4);

			byte[] tempBs = hexToString(getDeviceId(context).substring(8)).getBytes();

			if (tempBs.length > 32)
				throw new IndexOutOfBoundsException("AppId长度大于32");

			System.arraycopy(tempBs, 0, appIdBytes, 4, tempBs.length);
		}
		return appIdBytes;
	}

	/**
	 * Turns each pair of hex digits into one char; an odd-length input throws on the last
	 * substring, and non-hex digits throw NumberFormatException.
	 */
	private String hexToString(String strData) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < strData.length(); i += 2) {
			String strValue = strData.substring(i, i + 2);
			char iIndex = (char) Integer.parseInt(strValue, 16);
			sb.append(iIndex);
		}
		return sb.toString();
	}
	
	public boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * If rebuilding the listener fails, the message is dropped. Each message gets its own thread,
	 * so listener calls can overlap and finish out of order.
	 */
	public void dispatchMessage(final String message, final Context context) {
		if (listener == null) {
			String listenerName = PreferenceStore.getInstance(context).getPushCallBack();
			if (listenerName != null && !"".equals(listenerName)) {
				try {
					Log.e("Tag", listenerName);
					initListener(listenerName, context);
				} catch (Exception e) {
					Logger.error(listenerName + "反射错误！！");
					return;
				}
			}
		}		

		new Thread(new Runnable() {			
			@Override
			public void run() {
				listener.onPushMessage(message, context);
			}
		}).start();
		
	}
	
	/**
	 * Only notifies the listener; the deviceId field and preferences are left unchanged.
	 */
	public void setDeviceId(String Id,Context context){
		if(listener!=null){
			Log.d("setDeviceId", Id);
			listener.onDeviceIdChanged(context, Id);
		}	
	}
}
