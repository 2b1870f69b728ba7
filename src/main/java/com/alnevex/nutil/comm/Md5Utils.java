/*
 * Computes an MD5 digest and writes it as 32 lowercase hex characters, high nibble first.
 */
package com.alnevex.nutil.comm;

import java.security.MessageDigest;

public class Md5Utils {
	/**
	 * Hex code.
	 */
	private static final char[] HEX_CODE = "0123456789abcdef".toCharArray();

	/**
	 * get md5 value.
	 * 
	 * @param data
	 *            data
	 * @return md5 String
	 */
	public static String md5Hex(byte[] data) {
		String md5Hex = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			byte[] bytes = messageDigest.digest();
			StringBuilder md5Code = new StringBuilder(32);
			for (byte onebyte : bytes) {
				// The unsigned shift and the mask pick the high nibble, so byte 0xA5 becomes 'a'
				// and then '5'.
				md5Code.append(HEX_CODE[(onebyte >>> 4) & 0xf]);
				md5Code.append(HEX_CODE[onebyte & 0xf]);
			}
			md5Hex = md5Code.toString();
		} catch (Exception e) {
            e.printStackTrace();
		}
		return md5Hex;
	}
}
