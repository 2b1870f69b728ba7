/*
 * Stand-in for the AMap navi engine's TrafficFacilityInfo (com.autonavi.ae.guide.model; not
 * served): a traffic facility ahead, extended by the navi model m.
 */
package com.autonavi.ae.guide.model;

public class TrafficFacilityInfo {
    public int type;
    public double longitude;
    public double latitude;
    public int distance;
    public int limitSpeed;
}
