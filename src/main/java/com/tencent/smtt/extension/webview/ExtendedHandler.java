/*
 * Empty marker interface that adds nothing to BaseMarker, which it extends.
 */
package com.tencent.smtt.extension.webview;

public interface ExtendedHandler extends BaseMarker {
}
