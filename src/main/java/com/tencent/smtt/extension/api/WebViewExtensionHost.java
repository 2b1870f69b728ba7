/*
 * Contract for a web view's extension side. It offers a named-function invoker that takes a Bundle
 * of arguments, and paired setters and getters for the chrome-client and view-client extensions.
 * It also gives access to the day/night settings.
 */
package com.tencent.smtt.extension.api;

import android.os.Bundle;

public abstract interface WebViewExtensionHost
{
  public abstract Object invokeExtension(String functionName, Bundle args);

  public abstract Bundle getExtensionBundle();

  public abstract void setWebChromeClientExtension(WebChromeClientExtension extension);
  
  public abstract WebChromeClientExtension getWebChromeClientExtension();
  
  public abstract void setWebViewClientExtension(WebViewClientExtension extension);
  
  public abstract WebViewClientExtension getWebViewClientExtension();

  public abstract DayNightSettings getSettingsExtension();
}
