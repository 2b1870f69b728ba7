/*
 * Puts camera data from either a NaviCamera or a RouteCamera into one shape, read back through gi,
 * gj, gk, gl and gm.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.NaviCamera;
import com.autonavi.ae.route.model.RouteCamera;

public class e_2
{
	private int cameraType;

	private int cameraSpeed;

	private double y;

	private int cameraDistance;

	private double x;

	public e_2(NaviCamera camera)
	{
		this.x = camera.x;
		this.y = camera.y;
		this.cameraType = camera.cameraType;
		this.cameraSpeed = camera.cameraSpeed;
		this.cameraDistance = camera.cameraDistance;
	}

	public e_2(RouteCamera camera)
	{
		// Longitude goes to x and latitude to y, so gi and gj return them in that order.
		this.x = camera.longitude;
		this.y = camera.latitude;
		this.cameraType = camera.cameraType;
		this.cameraSpeed = camera.cameraSpeed;
		// RouteCamera supplies no distance, so gk returns 0 for objects built here.
		this.cameraDistance = 0;
	}

	public int gk()
	{
		return this.cameraDistance;
	}

	public int gl()
	{
		return this.cameraSpeed;
	}

	public int gm()
	{
		return this.cameraType;
	}

	public double gi()
	{
		return this.x;
	}

	public double gj()
	{
		return this.y;
	}
}
