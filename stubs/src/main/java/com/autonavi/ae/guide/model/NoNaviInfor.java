/*
 * Stand-in for the AMap navi engine's NoNaviInfor (com.autonavi.ae.guide.model; not served):
 * distance and time driven without navigation, read by the navi model r.
 */
package com.autonavi.ae.guide.model;

public class NoNaviInfor {
    public int noNaviDriveDist;
    public int noNaviDriveTime;
}
