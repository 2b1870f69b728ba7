/*
 * Stand-in for the AMap navi engine's LinkLineStatus (com.autonavi.ae.guide.model; not served):
 * the points and traffic status of a link, read by the navi model b_2.
 */
package com.autonavi.ae.guide.model;

import com.autonavi.ae.route.model.GeoPoint;

public class LinkLineStatus {
    public GeoPoint[] points;
    public int status;
}
