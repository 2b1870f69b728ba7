/*
 * Keeps one process-wide latest location shared by all callers. Until a valid fix is stored, it
 * falls back to a fixed default built with fromLatLonPoint, which is offset like any fix but has
 * no raw AMapLocation.
 */
package com.alnevex.xxt.ruyue.map;

import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.common.AppLog;

/**
 *
 * 地图模块
 */
public class LocationHolder {
    private static LocationCorrector currentLocation = null;

    public static LocationCorrector getCurrentLocation() {
        if (currentLocation == null) {
            // 默认位置
            currentLocation = LocationCorrector.fromLatLonPoint(new LatLonPoint(23.137855, 113.324720));
        }
        return currentLocation;
    }

    public static LocationCorrector setCurrentLocation(LocationCorrector location) {
        // Null or invalid input leaves the stored location unchanged but is still returned, so
        // listeners see failed fixes too.
        if (location != null && location.isValid()) {
            currentLocation = location;
            AppLog.debugTagged("WTF", "setLatlng:" + location.toString());
        }
        return location;
    }
}
