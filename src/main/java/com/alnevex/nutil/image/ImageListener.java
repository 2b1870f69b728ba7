package com.alnevex.nutil.image;

import android.graphics.Bitmap;

import com.alnevex.nutil.cache.DownloadCallback;

public abstract class ImageListener extends DownloadCallback{
	/**
	 * 是否使用缓存
	 * true: 使用缓存
	 * false: 不使用缓存
	 */
	private boolean cacheEnabled = true;

	private boolean reload = false;

	public void setCache(boolean val) {
		cacheEnabled = val;
	}

	/**
	 * ImageCache passes this value to DownloadTask.setUsePost.
	 */
	public void setReload(boolean val) {
		reload = val;
	}

	public boolean isReload() {
		return reload;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * 当加载完成时，回调
	 * @param bitmap
	 * @param url
	 */
	public abstract void onLoaded (Bitmap bitmap, String url);
	/**
	 * 当改变图片大小时，回调
	 * @param zoom
	 * @param bitmap
	 */
	public void onScaled (float zoom, Bitmap bitmap) {}
}
