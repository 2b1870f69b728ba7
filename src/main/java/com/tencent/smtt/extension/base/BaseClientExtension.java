/*
 * Abstract WebViewClientExtension base that keeps a delegate field for subclasses to fill in.
 */
package com.tencent.smtt.extension.base;

import com.tencent.smtt.extension.api.WebViewClientExtension;

public abstract class BaseClientExtension implements WebViewClientExtension
{

	protected WebViewClientExtension delegate;

	
}
