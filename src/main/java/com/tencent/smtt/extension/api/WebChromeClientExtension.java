package com.tencent.smtt.extension.api;

/**
 * The web chrome client's extension point, set on and read from a WebViewExtensionHost and held
 * by ExtensionState; its callers add no members.
 */
public interface WebChromeClientExtension
{
}
