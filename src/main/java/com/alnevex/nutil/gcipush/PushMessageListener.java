package com.alnevex.nutil.gcipush;

import android.content.Context;

/**
 * 事件接收侦听
 */
public interface PushMessageListener {
	/**
	 * 接收消息
	 */
	public void onPushMessage(final String message, final Context context);
	
	/**
	 * 当DeviceId发生变化后触发此事件
	 */
	public void onDeviceIdChanged(Context context, String deviceId);
}
