/*
 * Mutable position sample holding location, bearing, speed, accuracy, altitude, time and an int
 * flag.
 */
package com.amap.api.navi.model;

public class j
{
	private float FQ;

	private double FR;

	private float bearing;

	private NaviLatLng FH;

	private float FS;

	private long time;

	private int FT;

	public float getBearing()
	{
		return this.bearing;
	}

	public NaviLatLng gw()
	{
		return this.FH;
	}

	public float getSpeed()
	{
		return this.FS;
	}

	public boolean gv()
	{
		// Any nonzero flag counts as true: aM(2) and aM(-1) both make gv return true, and only
		// aM(0) makes it false.
		return this.FT != 0;
	}

	public void setAccuracy(float accuracy)
	{
		this.FQ = accuracy;
	}

	public void setAltitude(double altitude)
	{
		this.FR = altitude;
	}

	public void setBearing(float bearing)
	{
		this.bearing = bearing;
	}

	public void c(NaviLatLng location)
	{
		this.FH = location;
	}

	public void setSpeed(float speed)
	{
		this.FS = speed;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void aM(int flag)
	{
		this.FT = flag;
	}
}
