/*
 * Row linking a URL's MD5 key to its cached file and zoom.
 */
package com.alnevex.nutil.image;

public class ImageEntry {
	public String ID; // md5(url)
	public String filePath;
	public float zoom;
}
