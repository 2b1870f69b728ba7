package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.NoNaviInfor;

public class r
{
	private int Gt;

	private int Gs;

	public r(NoNaviInfor info)
	{
		this.Gt = info.noNaviDriveDist;
		this.Gs = info.noNaviDriveTime;
	}
}
