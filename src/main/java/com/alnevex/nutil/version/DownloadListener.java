package com.alnevex.nutil.version;

/***
 * 描述:监听下载状态
 */
public interface DownloadListener {
	/**
	 * 描述：下载进行时
	 * @param progress
	 */
	void onProgress(int progress);
	/**
	 * 描述：下载完成/取消时
	 */
	void onFinish();
}
