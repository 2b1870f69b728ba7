/*
 * Client callbacks for a web view: one may supply a response for a requested URL, and the other
 * reports a load error.
 */
package com.tencent.smtt.extension.webview;

import android.graphics.Bitmap;

public abstract interface WebViewClientApi
{
  public abstract ResourceResponse shouldInterceptRequest(WebViewApi view, String url);

  public abstract void onReceivedError(WebViewApi view, int errorCode, int webViewNotAvailableErrorCode, String description, Bitmap extras);
}
