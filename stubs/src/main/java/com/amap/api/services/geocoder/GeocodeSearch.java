/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder; the served search SDK
 * only answers from AMap's servers). Reverse geocoding over the stand-in data: the places within
 * the query's radius (nearest first; the nearest one anyway when none is that close) and an
 * address built from the nearest.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInData;

public class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_INVALID_PARAMETER, AMapException.CODE_AMAP_INVALID_PARAMETER);
        }
        return StandInData.get().regeocode(query.getPoint(), query.getRadius());
    }
}
