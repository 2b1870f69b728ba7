/*
 * Stand-in for the AMap navi engine's NaviCamera (com.autonavi.ae.guide.model; not served): a
 * camera on the route, read by the navi model e_2.
 */
package com.autonavi.ae.guide.model;

public class NaviCamera {
    public double x;
    public double y;
    public int cameraType;
    public int cameraSpeed;
    public int cameraDistance;
}
