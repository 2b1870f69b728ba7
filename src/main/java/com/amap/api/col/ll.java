/*
 * Callback contract with one no-argument method, a, for implementers to supply.
 */
package com.amap.api.col;

public abstract interface ll
{
  public abstract void a();
}
