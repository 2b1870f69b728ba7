/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and renders the ciphertext as
 * upper-case hex. toHex turns each byte into two lowercase hex digits.
 */
package com.alnevex.nutil.comm;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {

	public static String encryptDes(String encryptString, String encryptKey) {
		String encryptedData = "";
		try {
			IvParameterSpec zeroIv = new IvParameterSpec(
					encryptKey.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			DESKeySpec key = new DESKeySpec(encryptKey.getBytes("UTF-8"));

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(key);

			cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);

			byte[] encryptedDataBytes = cipher.doFinal(encryptString
					.getBytes("UTF-8"));

			encryptedData = toHex(encryptedDataBytes);

		} catch (Exception e) {
			e.printStackTrace();
		}
        // On any failure encryptedData stays empty, so an empty string comes back rather than
        // null.
        return encryptedData.toUpperCase();
	}

	public static String toHex(byte buf[]) {
		StringBuffer strbuf = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xff maps a negative byte into 0..255, so -1 becomes ff. Single-digit
			// values get a leading zero, so 10 becomes 0a.
			String item = Integer.toHexString(buf[i] & 0xff);
			if (item.length() < 2) {
				item = "0" + item;
			}
			strbuf.append(item);
		}
		return strbuf.toString();
	}
}
