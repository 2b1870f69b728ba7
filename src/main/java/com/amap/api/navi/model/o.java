/*
 * Copies name, remaining distance and type from a ServiceAreaInfo; null info throws
 * NullPointerException.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.ServiceAreaInfo;

public class o
{
	private String name;

	private int remainDist;

	private int type;

	public o(ServiceAreaInfo info)
	{
		this.remainDist = info.remainDist;
		this.type = info.type;
		this.name = info.name;
	}
}
