/*
 * Reads exact byte counts from streams, and packs or unpacks big-endian integers in byte arrays.
 */
package com.alnevex.nutil.net;

import java.io.IOException;
import java.io.InputStream;

public class ByteUtils {
	
	public static int readFully(InputStream in, byte[] buffer, int offset,
			int len) throws IOException {
		int done = 0;
		while (done < len) {
			int read = in.read(buffer, offset + done, len - done);
			if (read < 0)
				throw new IOException("End of stream");
			done += read;
		}

		return done;
	}

	/**
	 * len is an end index, not a count: b = {1, 2} with off 0 and len 2 gives 0x0102 = 258.
	 */
	public static long readLong(byte[] b, int off, int len) {
		long value = 0;

		for (int i = off; i < len; ++i) {
			value <<= 8;
			value |= b[i] & 0xFF;
		}

		return value;
	}

	public static void writeLong(byte[] b, long value, int off, int len) {
		for (int i = len - 1; i >= off; --i) {
			b[i] = (byte) (value % 256);
			value >>= 8;
		}
	}

}
