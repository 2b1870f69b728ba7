/*
 * Mutable record with paired setters and getters: aH/gr for FL, n/gs for the point list, aK/gt for
 * FN, x/gu for the flag, plus length. l.gJ counts instances whose gu is true.
 */
package com.amap.api.navi.model;

import java.util.List;

public class i
{
	private String FL;

	private int mLength;

	private List<NaviLatLng> FK;

	private boolean FO;

	private int FP;
	private int FN;
	private int FM;

	public String gr()
	{
		return this.FL;
	}

	public int getLength()
	{
		return this.mLength;
	}

	public List<NaviLatLng> gs()
	{
		return this.FK;
	}

	public int gt()
	{
		return this.FN;
	}

	public boolean gu()
	{
		return this.FO;
	}

	public void aH(String label)
	{
		this.FL = label;
	}

	public void setLength(int mLength)
	{
		this.mLength = mLength;
	}

	public void n(List<NaviLatLng> points)
	{
		this.FK = points;
	}

	public void x(boolean flag)
	{
		this.FO = flag;
	}

	public void aK(int value)
	{
		this.FN = value;
	}

	public void aL(int value)
	{
	  this.FP = value;
	}

	public void aG(int value)
	{
		this.FM = value;
	}

}
