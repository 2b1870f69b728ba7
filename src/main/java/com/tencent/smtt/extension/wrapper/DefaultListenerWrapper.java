/*
 * Abstract ListenerWrapper that installs the given listener as its wrapped listener when
 * constructed.
 */
package com.tencent.smtt.extension.wrapper;

import com.tencent.smtt.extension.webview.ResultListener;

public abstract class DefaultListenerWrapper extends ListenerWrapper
{
	public DefaultListenerWrapper(ResultListener listener)
	{
		setWrappedListener(listener);
	}
}
