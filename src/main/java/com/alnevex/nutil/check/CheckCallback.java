/*
 * Listener for CheckManager: it gets the signed URL built for each scanned code, and start, end
 * and result events.
 */
package com.alnevex.nutil.check;

public interface CheckCallback {
	public void onResult(int code, String msg);

	public void onCheckStart();

	public void onSignedUrl(String url);

	public void onCheckEnd();

}
