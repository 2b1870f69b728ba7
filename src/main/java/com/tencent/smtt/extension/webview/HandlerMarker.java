/*
 * Empty marker interface with no methods, taken by WebViewApi.setHandlerMarker.
 */
package com.tencent.smtt.extension.webview;

public abstract interface HandlerMarker
{
}
