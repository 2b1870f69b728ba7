/*
 * Converts a LinkLineStatus into a list of NaviLatLng points plus its status code.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.LinkLineStatus;
import com.autonavi.ae.route.model.GeoPoint;

import java.util.ArrayList;

public class b_2
{
	private ArrayList<NaviLatLng> Fc;

	private int Fd;

	public b_2(LinkLineStatus status)
	{
		// If status or its points is null, the exception is printed and Fc stays an empty list
		// with Fd at 0.
		try
		{
			this.Fc = new ArrayList<NaviLatLng>();
			GeoPoint[] points = status.points;
			for (int i = 0; i < points.length; i++)
			{
				GeoPoint point = points[i];
				this.Fc.add(new NaviLatLng(point.getLatitude(), point.getLongitude()));
			}
			this.Fd = status.status;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
