/*
 * Holds a length and status copied from a TmcBarItem; k keeps a list of these through r and gF.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.route.model.TmcBarItem;

public class p
{
	private int mLength;

	private int Gq;

	public p(TmcBarItem item)
	{
		this.Gq = item.status;
		this.mLength = item.length;
	}

	public int getLength()
	{
		return this.mLength;
	}

	public int getStatus()
	{
		return this.Gq;
	}
}
