/*
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api.services.geocoder; the served search SDK
 * only answers from AMap's servers): a point to name, with a search radius in metres.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    /**
     * Drops latLonType, which AMap's RegeocodeQuery keeps and returns from getLatLonType.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
