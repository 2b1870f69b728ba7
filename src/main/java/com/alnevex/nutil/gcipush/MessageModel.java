/*
 * JSON-mapped message whose title, content and data strings all default to empty.
 */
package com.alnevex.nutil.gcipush;

public class MessageModel {
	public String Title="";
	public String Content="";
	public String Data="";
}
