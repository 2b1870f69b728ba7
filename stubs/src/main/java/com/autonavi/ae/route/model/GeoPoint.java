/*
 * Stand-in for the AMap navi engine's GeoPoint (com.autonavi.ae.route.model; not served): a
 * coordinate, read by the navi model b_2.
 */
package com.autonavi.ae.route.model;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
