/*
 * Common envelope of push server replies; PushHttpClient treats status 200 as success.
 */
package com.alnevex.nutil.gcipush.http.model;

import com.alnevex.nutil.net.annotation.FieldIgnore;
import com.alnevex.nutil.net.annotation.FieldRequired;
import com.alnevex.nutil.net.annotation.FieldOptional;

public class BasePushResponse{
	@FieldRequired
	public String statustext;
	@FieldIgnore
	public int status;
	@FieldOptional
	public Object result;
}
