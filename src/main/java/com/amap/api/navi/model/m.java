/*
 * Copies type, position, distance and speed limit from another TrafficFacilityInfo into its
 * inherited fields and exposes them, with gN as latitude and gL as longitude; a null info throws.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;

public class m extends TrafficFacilityInfo
{
	public m(TrafficFacilityInfo info)
	{
		this.type = info.type;
		this.longitude = info.longitude;
		this.latitude = info.latitude;
		this.distance = info.distance;
		this.limitSpeed = info.limitSpeed;
	}

	public int getDistance()
	{
		return this.distance;
	}

	public double gN()
	{
		return this.latitude;
	}

	public double gL()
	{
		return this.longitude;
	}

	public int gK()
	{
		return this.limitSpeed;
	}

	public int gM()
	{
		return this.type;
	}
}
