/*
 * Empty marker interface with no methods; ExtendedHandler extends it.
 */
package com.tencent.smtt.extension.webview;

public interface BaseMarker {
}
