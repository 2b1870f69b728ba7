/*
 * Resolves a storage path and copies files. The path goes under the app's external download folder
 * when external storage is mounted, or under internal files storage otherwise. A copy creates the
 * destination's parent folders and file first, then streams the bytes across in 2048-byte chunks.
 */
package com.alnevex.nutil.cache;

import android.content.Context;
import android.os.Environment;

import com.alnevex.nutil.comm.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CacheUtils {
	public static String getCacheFilePath(Context context, String path) {
		String dir;
		if (AppUtils.isSdCardMounted()) {
			dir = context
					.getApplicationContext()
					.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
					.getAbsolutePath();
		} else {
			dir = context.getApplicationContext()
					.getFilesDir().getAbsolutePath();
		}
		// The path is joined after a slash with no normalisation, so "a/b.apk" under dir
		// "/x/files" gives "/x/files/a/b.apk".
		String filepath = dir + "/" + path;
		return filepath;
	}

	public static void copyFile(String surFile, String desFile)
			throws Exception {
		File file = new File(surFile);
		// A missing source throws before any destination folder or file is created.
		if (!file.exists()) {
			throw new Exception("源文件不存在");
		}

		File desFile1 = new File(desFile);
		if (!desFile1.getParentFile().exists()) {
			desFile1.getParentFile().mkdirs();
		}
		if (!desFile1.exists()) {
			desFile1.createNewFile();
		}
		copyStream(file, desFile1);
	}

	private static void copyStream(File inputfile, File outputfile)
			throws Exception {

		FileInputStream inputStream = new FileInputStream(inputfile);
		FileOutputStream outputStream = new FileOutputStream(outputfile);
		byte[] buffer = new byte[2048];
		int len = 0;
		// Each pass writes only the len bytes just read, and the loop stops once read reports no
		// more bytes.
		while ((len = inputStream.read(buffer)) > 0)
			outputStream.write(buffer, 0, len);

		outputStream.flush();
		inputStream.close();
		outputStream.close();
	}

}
