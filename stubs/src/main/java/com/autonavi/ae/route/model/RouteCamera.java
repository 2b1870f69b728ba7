/*
 * Stand-in for the AMap navi engine's RouteCamera (com.autonavi.ae.route.model; not served): a
 * camera on a calculated route, read by the navi model e_2.
 */
package com.autonavi.ae.route.model;

public class RouteCamera {
    public double longitude;
    public double latitude;
    public int cameraType;
    public int cameraSpeed;
}
