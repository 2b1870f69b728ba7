/*
 * Stores an int and two byte arrays as passed; gh returns the first array itself.
 */
package com.amap.api.navi.model;

public class d_2
{
	private byte[] Fg;

	private byte[] Fh;

	private int Ff;

	public d_2(int value, byte[] first, byte[] second)
	{
		this.Ff = value;
		this.Fg = first;
		this.Fh = second;
	}

	public byte[] gh()
	{
		return this.Fg;
	}
}
