/*
 * Stand-in for the AMap navi engine's ServiceAreaInfo (com.autonavi.ae.guide.model; not served):
 * a service area ahead, read by the navi model o.
 */
package com.autonavi.ae.guide.model;

public class ServiceAreaInfo {
    public String name;
    public int remainDist;
    public int type;
}
