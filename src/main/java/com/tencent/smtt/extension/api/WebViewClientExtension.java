package com.tencent.smtt.extension.api;

/**
 * The web view client's extension point, set on and read from a WebViewExtensionHost; its
 * callers (BaseClientExtension, ClientExtensionWrapper) add no members.
 */
public interface WebViewClientExtension
{
}
