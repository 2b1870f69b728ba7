package com.tencent.smtt.extension.webview;

/**
 * Callback contract that takes one string value and two boolean flags.
 */
public abstract interface ScriptInvoker
{
	public void invoke(String value, boolean firstFlag, boolean secondFlag);
}
