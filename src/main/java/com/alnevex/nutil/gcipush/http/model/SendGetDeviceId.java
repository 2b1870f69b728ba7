/*
 * Body of the applyappid request; PushHttpClient fills all three fields before each send.
 */
package com.alnevex.nutil.gcipush.http.model;

/**
 * api/v1/mmpush/applyappid
 */
public class SendGetDeviceId {
	/* 发生{
	"devicetoken": "SENDERID-VCODE"
		"bizid": "SENDERID-VCODE"
		"ostype": "a"
	* */
	public String devicetoken = "";
	public String bizid = "";
	public String ostype = "";
}
