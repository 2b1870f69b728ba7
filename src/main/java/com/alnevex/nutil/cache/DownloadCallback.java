/*
 * Download listener with empty default bodies, so a subclass overrides only the events it needs.
 * DownloadTask calls these from its worker thread.
 */
package com.alnevex.nutil.cache;

public abstract class DownloadCallback {

	public void onStart(String url, String filePath) {

	}

	public void onProgress(int progress) {

	}

	/**
	 * 下载成功回调
	 */
	public void onComplete(String url, String filePath, long fileSize,
			long totalsize) {

	}

	public void onError(String url, String errorMessage) {

	};

}
