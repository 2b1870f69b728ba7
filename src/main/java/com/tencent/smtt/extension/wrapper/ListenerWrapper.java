/*
 * ResultListener that holds another ResultListener. It adds no behavior itself, and
 * setWrappedListener can replace the held listener at any time.
 */
package com.tencent.smtt.extension.wrapper;

import com.tencent.smtt.extension.webview.ResultListener;

public class ListenerWrapper implements ResultListener {
	protected ResultListener wrappedListener;

	public void setWrappedListener(ResultListener listener) {
		this.wrappedListener = listener;
	}
}
