/*
 * Callback interface through which PushHttpClient hands over the device id, or reports a retry.
 */
package com.alnevex.nutil.gcipush.http;

/**
 * 推送SDK回调
 */
public interface PushCallback {
	void setDeviceId(String typeId); //描述：当获取到typeId时的回调
	void onRetry(); // 描述：诺未能获取到typeId，正在重试时的回调
}
