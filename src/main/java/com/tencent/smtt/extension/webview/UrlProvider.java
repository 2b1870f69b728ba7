/*
 * Contract for anything that can report its URL as an Android Uri.
 */
package com.tencent.smtt.extension.webview;

import android.net.Uri;

public interface UrlProvider {
	Uri getUrl();
}
