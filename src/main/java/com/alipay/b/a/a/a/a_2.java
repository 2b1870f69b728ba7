/*
 * Static helpers for strings, compression, hashing and platform lookups. Blank checks go through
 * a(String), which f, d and b(String) reuse, so null, empty and all-whitespace text are treated
 * alike. f and e both GZIP the UTF-8 bytes and Base64 the result, but e adds a length prefix and
 * uses other Base64 flags. The reflective lookups turn any exception into a fallback, either null
 * or the given default.
 */
package com.alipay.b.a.a.a;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class a_2
{
	public static File a() {
		try {
			// The method name is built from the bytes returned by that helper; the matching
			// no-argument static method on Environment is invoked with a null receiver and its
			// result cast to File, and any failure gives null.
			Method method = Environment.class.getMethod(new String(com.alipay.b.a.a.a.a.a_2.a("")), new Class[0]);
			return (File)method.invoke(null, new Object[0]);
		}
		catch (Exception e) { }
		return null;
	}

	public static String f(String text) {
		// Blank input skips compression and gives an empty string, as does any exception below.
		if (a(text)) {
			return "";
		}
		try
		{
			ByteArrayInputStream input = new ByteArrayInputStream(text.getBytes("utf-8"));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(output);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = input.read(buffer, 0, buffer.length)) != -1) {
				gzip.write(buffer, 0, read);
			}
			gzip.flush();
			gzip.close();
			byte[] compressed = output.toByteArray();
			output.flush();
			output.close();
			input.close();
			// Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
			String encoded = new String(Base64.encode(compressed, 2));

			return encoded;
		}
		catch (Exception e)
		{
		}
		return "";
	}

	public static String e(String text)
	{
		// The prefix holds text.length(), the UTF-16 char count, not the UTF-8 byte count: for "é"
		// it is 1 while two bytes are compressed. Null text throws inside the try and yields an
		// empty string.
		try {
			// 4-byte little-endian length prefix, followed by the GZIP data
			byte[] lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();

			ByteArrayOutputStream output = new ByteArrayOutputStream(text.length());
			GZIPOutputStream gzip = new GZIPOutputStream(output);
			gzip.write(text.getBytes("UTF-8"));
			gzip.close();
			output.close();
			byte[] result = new byte[4 + output.toByteArray().length];
			System.arraycopy(lengthBytes, 0, result, 0, 4);
			System.arraycopy(output.toByteArray(), 0, result, 4, output.toByteArray().length);
			// Flag 8 is Base64.URL_SAFE without NO_WRAP, so long output may contain line breaks.
			return Base64.encodeToString(result, 8);
		} catch (Exception e) {  }
		return "";
	}

	public static boolean a(String text)
	{
		if ((text == null) || (text.length() == 0)) {
			return true;
		}
		int length = text.length();
		// Returns false at the first non-whitespace char: "  \t" gives true, " a" gives false.
		for (int index = 0; index < length; index++) {
			if (!Character.isWhitespace(text.charAt(index))) {
				return false;
			}
		}
		return true;
	}

	public static String d(String text)
	{
		try {
			// Blank input or any exception yields null rather than an empty string.
			if (!a(text)) {
				MessageDigest digest = MessageDigest.getInstance("SHA-1");
				digest.update(text.getBytes("UTF-8"));
				byte[] hash = digest.digest();

				StringBuilder builder = new StringBuilder();
				for (int index = 0; index < hash.length; index++) {
					builder.append(String.format("", new Object[] { Byte.valueOf(hash[index]) }));
				}
				return builder.toString(); }
		}
		catch (Exception e)
		{
		}
		return null;
	}

	public static String a(Throwable throwable)
	{
		StringWriter writer = new StringWriter();
		com.a.a.a.a.a.a.a_2.a(throwable, new PrintWriter(writer));
		return writer.toString();
	}

	public static String b(String key, String defaultValue)
	{
		String value = defaultValue;
		try {
			Class systemProperties = Class.forName("android.os.SystemProperties");
			Method method = systemProperties.getMethod("get", new Class[] { String.class, String.class });
			// Calls SystemProperties.get(key, defaultValue) by reflection; if the class or method
			// can't be reached, defaultValue is returned.
			value = (String)method.invoke(null, new Object[] { key, defaultValue });
		}
		catch (Exception e) {
			return value;
		}
		return value;
	}

	public static boolean a(String first, String second)
	{
		if (first == null)
			return second == null;
		return first.equals(second);
	}

	public static boolean b(String text)
	{
		return !a(text);
	}

	public static String c(String text)
	{
		if (text == null)
			return "";
		return text;
	}

	public static String a(Map<String, String> map, String key, String defaultValue)
	{
		if (map != null) {
			String value = (String)map.get(key);
			if (value != null)
				return value;
		}
		return defaultValue;
	}
}
