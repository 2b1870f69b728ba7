/*
 * Copies title, description, their lengths and the title type from a RestrictionInfo; with null
 * info the strings stay null and the ints 0.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.route.model.RestrictionInfo;

public class n
{
	private int descLen;

	private String restrictionDesc;

	private String restrictionTitle;

	private int titleLen;
	private int titleType;

	public n(RestrictionInfo info)
	{
		if (info != null)
		{
			this.restrictionTitle = info.restrictionTitle;
			this.restrictionDesc = info.restrictionDesc;
			this.titleLen = info.titleLen;
			this.descLen = info.descLen;
			this.titleType = info.titleType;
		}
	}
}
