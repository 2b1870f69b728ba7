package com.alnevex.nutil.gcipush.http.model;

/**
 * push被动获取的appid
 */
public class ResponseAppid {
	/* 返回
	"appid": "12345678" 
	* */
	public String appid = "";
}
