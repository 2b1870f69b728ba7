/*
 * Loads the native WebP library from a caller-given directory by joining that directory with the
 * library file name. A static flag makes later calls return at once after a success.
 */
package com.tencent.smtt.extension;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class WebPLoader
{

	private static boolean libraryLoaded = false;
	private static boolean webpEnabled = false;
	private static WebPLoader instance = null;

	public static void loadWebPLibrary(Context context, String libraryDir)
	{
		if (libraryLoaded)
			return;
		try
		{
			System.load(libraryDir + File.separator + "libwebp_base.so");
			// Set only after System.load returns, so an UnsatisfiedLinkError leaves it false and
			// the next call tries the load again.
			libraryLoaded = true;
		} catch (UnsatisfiedLinkError e)
		{
			Log.e("[image]", "Load WebP Library Error...: libwebp.java - loadWepLibraryIfNeed()");
		}
		return;
	}

}
