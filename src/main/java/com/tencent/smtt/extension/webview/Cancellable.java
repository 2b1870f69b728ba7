/*
 * Contract for an operation that can be stopped through one cancel call.
 */
package com.tencent.smtt.extension.webview;

public abstract interface Cancellable
{
  public abstract void cancel();
}
