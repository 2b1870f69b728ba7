/*
 * Abstract DelegatingWebViewClient that takes its forwarding target from the constructor argument,
 * which may be null.
 */
package com.tencent.smtt.extension.wrapper;

import com.tencent.smtt.extension.webview.WebViewClientApi;

public abstract class WebViewClientWrapper extends DelegatingWebViewClient {

  public WebViewClientWrapper(WebViewClientApi delegate) {
    this.delegate = delegate;
  }

}
