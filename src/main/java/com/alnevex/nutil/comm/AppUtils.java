/*
 * Shared static helpers: a Gson instance, an activity list, a date format, random id creation, an
 * external storage check and a null-or-empty string test.
 */
package com.alnevex.nutil.comm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("SimpleDateFormat")
public class AppUtils {

    public static Gson jsonHelper = new Gson();

    public static List<Activity> activityStack = new ArrayList<>();

    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");


	/**
	 * Hashes a random UUID's text, giving a 32-character lowercase hex id.
	 */
	public static String generateUniqueId() {
		return Md5Utils.md5Hex(UUID.randomUUID().toString().getBytes());
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static boolean isEmpty(String input) {
		// Only null and the empty string count as empty; whitespace does not.
		return input == null || "".equals(input);
	}

}
