package com.tencent.smtt.extension.webview;

/**
 * Listener type with no methods of its own; it nests an empty Handle interface.
 */
public abstract interface ResultListener
{
	public static abstract interface Handle
	{
	}
}
