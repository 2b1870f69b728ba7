/*
 * Contract for a web view. It covers page state such as the title, URL, progress, content size,
 * favicon and certificate, plus scrolling and zoom. It also exposes settings through
 * WebSettingsApi and extensions through WebViewExtensionHost. Callers attach a WebViewClientApi
 * client, a find listener, a result listener, a handler marker and a legacy callback, each through
 * its own setter. Small nested types define the find callback and the placeholder and legacy
 * types.
 */
package com.tencent.smtt.extension.webview;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.view.View;

import com.tencent.smtt.extension.api.WebViewExtensionHost;

public abstract interface WebViewApi
{
  /**
   * The client's callbacks take a WebViewApi as their first argument, so one client can serve any
   * view that implements this interface.
   */
  public abstract void setWebViewClient(WebViewClientApi client);
  
  public abstract void setVerticalScrollbarOverlay(boolean overlay);

  public abstract void setHorizontalScrollbarOverlay(boolean overlay);

  public abstract void computeScroll();

  public abstract SslCertificate getCertificate();

  public abstract int getContentWidth();

  public abstract int getContentHeight();

  public abstract int getProgress();

  @Deprecated
  public abstract float getScale();

  public abstract String getTitle();

  public abstract String getUrl();

  public abstract Bitmap getFavicon();

  @Deprecated
  public abstract View getZoomControls();

  public abstract void setFindListener(FindListener listener);

  @Deprecated
  public abstract void setMapTrackballToArrowKeys(boolean setMap);

  public abstract void setCertificate(SslCertificate certificate);

  /**
   * Takes the initial zoom as a percentage.
   */
  public abstract void setInitialScale(int scaleInPercent);

  public abstract View getView();

  /**
   * Returns this view's settings through the WebSettingsApi contract.
   */
  public abstract WebSettingsApi getWebSettingsApi();

  /**
   * Returns the host through which extensions are invoked, installed and read back.
   */
  public abstract WebViewExtensionHost getX5WebViewExtension();

  public abstract int getVisibleTitleHeight();

  public abstract void removeJavascriptInterface(String name);
  
  public abstract void setNetworkAvailable(boolean networkUp);
  
  public abstract void setBackgroundColor(int color);
  
  public abstract void setResultListener(ResultListener listener);
  
  public abstract void setLegacyCallback(LegacyCallback callback);
  
  
  /**
   * Empty nested class that getPlaceholder returns.
   */
  public static class Placeholder
  {
  }
  
  /**
   * Deprecated empty callback type that setLegacyCallback accepts.
   */
  @Deprecated
  public static abstract interface LegacyCallback{
  
  }

  /**
   * Receives find-in-page progress.
   */
  public static abstract interface FindListener
  {
  	/**
  	 * Reports the active match ordinal, the total match count, and whether counting has finished.
  	 */
  	public abstract void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
  }
  
  public abstract void setHandlerMarker(HandlerMarker marker);
  
  public abstract Placeholder getPlaceholder();
  
  public abstract String getOriginalUrl();
}
