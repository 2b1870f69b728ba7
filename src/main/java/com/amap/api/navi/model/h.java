/*
 * Deprecated holder of two ints fixed by the constructor.
 */
package com.amap.api.navi.model;

@Deprecated
public class h
{
	private int FI;
	private int FJ;

	public h(int first, int second)
	{
		this.FI = first;
		this.FJ = second;
	}
}
