/*
 * WebViewClientApi that forwards both callbacks to a delegate client. It makes each callback a
 * no-op when no delegate is set.
 */
package com.tencent.smtt.extension.wrapper;

import android.graphics.Bitmap;

import com.tencent.smtt.extension.webview.WebViewApi;
import com.tencent.smtt.extension.webview.WebViewClientApi;
import com.tencent.smtt.extension.webview.ResourceResponse;

public abstract class DelegatingWebViewClient implements WebViewClientApi {

  /**
   * Subclasses assign this field; it may stay null, and both callbacks check for that.
   */
  protected WebViewClientApi delegate;

  @Override
  public ResourceResponse shouldInterceptRequest(WebViewApi view, String url) {
    // Returns null when there is no delegate, so the caller gets no replacement response.
    return delegate != null ? delegate.shouldInterceptRequest(view, url) : null;
  }

  @Override
  public void onReceivedError(WebViewApi view, int errorCode, int webViewNotAvailableErrorCode, String description, Bitmap extras) {
    // With no delegate the error report is simply dropped.
    if (delegate != null) {
      delegate.onReceivedError(view, errorCode, webViewNotAvailableErrorCode, description, extras);
    }
  }
}
