/*
 * Downloads one URL into a file on a background thread and reports start, throttled percent
 * progress, completion or error through a DownloadCallback. The target path comes from
 * CacheUtils.getCacheFilePath for the given file name. The connection, streams and byte counters
 * live in fields that the worker thread uses. running is set by start and never cleared, so a
 * second start on the same instance does nothing.
 */
package com.alnevex.nutil.cache;

import android.content.Context;

import com.alnevex.nutil.comm.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

	private boolean running = false;

	private String filePath = "";
	private String url = "";
	private DownloadCallback callback = null;
	/**
	 * Used for both the connect and read timeouts: 1000 * 60 * 30 ms is 30 minutes.
	 */
	private int timeoutMs = 1000 * 60 * 30;
	private long totalBytes = 0;
	private Context mContext = null;
	private String fileName = "";
	private long downloadedBytes = 0;
	/**
	 * Time of the last onProgress call; starting at 0 makes the first chunk report progress at
	 * once.
	 */
	private long lastNotifyTime = 0;

	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private HttpURLConnection connection = null;

	private boolean usePost = false;

	public DownloadTask(String url, String fileName, Context context) {
		this.url = url;
		this.fileName = fileName;
		mContext = context;
	}

	public void setUsePost(boolean usePost) {
		this.usePost = usePost;
	}

	public void start(DownloadCallback callback) {
		if (!running) {
			running = true;
			this.callback = callback;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// filePath starts empty, so the target is resolved from fileName when the
						// task runs.
						if (AppUtils.isEmpty(filePath)) {
							filePath = CacheUtils.getCacheFilePath(mContext,
									fileName);
						}
						File outFile = new File(filePath);
						if (!outFile.getParentFile().exists()) {
							outFile.getParentFile().mkdirs();
						}
						// The file is created before the request, so it exists (possibly empty)
						// even if the download later fails.
						if (!outFile.exists()) {
							outFile.createNewFile();
						}
						URL u = new URL(url);

						if (callback != null) {
							callback.onStart(url, filePath);
						}
						connection = (HttpURLConnection) u.openConnection();
						if (usePost) {
							connection.setRequestMethod("POST");
						}
						connection.setConnectTimeout(timeoutMs);
						connection.setReadTimeout(timeoutMs);
						// Asking for the content length makes the connection send the request, so
						// the method and timeouts must be set above this line.
						totalBytes = connection.getContentLength();
						int responsecode = connection.getResponseCode();
						// Only a 404 is turned into an error here; other error statuses reach
						// getInputStream, which throws and lands in the catch block.
						if (responsecode == 404) {
							if (callback != null) {
								callback.onError(url,"Fail=>404");
								return;
							}
						}

						inputStream = connection.getInputStream();
						outputStream = new FileOutputStream(outFile);

						byte[] buffer = new byte[10240];
						int len = 0;
						// Stops at end of stream or once running is false; either way onComplete
						// follows with the bytes written so far.
						while ((len = inputStream.read(buffer)) != -1
								&& running) {

							outputStream.write(buffer, 0, len);
							downloadedBytes += len;
							// Progress is reported at most once a second. Example: 5,120,000 of
							// 10,240,000 bytes gives percent 0.5 and p = 50.
							if ((System.currentTimeMillis() - lastNotifyTime) >= 1000) {
								if (callback != null) {
									Double percent=downloadedBytes / (totalBytes * 1d);
									int p=(int)Math.round(100*percent);
                                   callback.onProgress(p);
									lastNotifyTime = System.currentTimeMillis();
								}
							}

						}
						if (callback != null) {
							callback.onComplete(url, filePath, downloadedBytes,
									totalBytes);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						if (callback != null) {
							callback.onError(url, ex.getMessage());
						}
					} finally {
						// Cleanup runs after success, error and the early 404 return alike, and
						// any failure while closing is swallowed.
						try {
							if (connection != null) {
								connection.disconnect();
								connection = null;
							}
							if (inputStream != null) {
								inputStream.close();
							}
							if (outputStream != null) {
								outputStream.flush();
							}
							outputStream.close();
						} catch (Exception e) {

						}
					}

				}
			}).start();

		}
	}

}
