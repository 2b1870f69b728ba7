/*
 * Step record, as returned in k.getSteps, holding a list of i objects along with length, end index
 * and icon type.
 */
package com.amap.api.navi.model;

import java.util.List;

public class l
{
	private int Gn;

	private int mLength;

	private List<NaviLatLng> FK;

	private int Gm;

	private int Gl;

	private List<i> Go;
	private int FM;
	private int Gp;

	public int getEndIndex()
	{
		return this.Gn;
	}

	public int getLength()
	{
		return this.mLength;
	}

	public List<i> gI()
	{
		return this.Go;
	}

	// Number of steps whose flag (gu) is set
	public int gJ()
	{
		int count = 0;
		// Go must be set through s first; while it is null this loop throws NullPointerException.
		// E.g. three i with gu true, false, true give 2.
		for (i step : this.Go)
		{
			if (step.gu()) {
				count++;
			}
		}
		return count;
	}

	public void setEndIndex(int endIndex)
	{
		this.Gn = endIndex;
	}

	public void setLength(int mLength)
	{
		this.mLength = mLength;
	}

	public void n(List<NaviLatLng> points)
	{
		this.FK = points;
	}

	public void aR(int value)
	{
		this.Gm = value;
	}

	public void s(List<i> steps)
	{
		this.Go = steps;
	}

	public void aS(int value)
	{
		this.Gl = value;
	}

	public void aG(int value)
	{
		this.FM = value;
	}

	public void setIconType(int iconType) {
		this.Gp = iconType;
	}

	public int gn() {
		return this.Gp;
	}
}
