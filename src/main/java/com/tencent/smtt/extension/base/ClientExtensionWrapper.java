/*
 * Still abstract; its only addition over BaseClientExtension is storing the constructor's
 * delegate, which may be null.
 */
package com.tencent.smtt.extension.base;

import com.tencent.smtt.extension.api.WebViewClientExtension;

public abstract class ClientExtensionWrapper extends BaseClientExtension
{

  public ClientExtensionWrapper(WebViewClientExtension delegate)
  {
    this.delegate = delegate;
  }
}
