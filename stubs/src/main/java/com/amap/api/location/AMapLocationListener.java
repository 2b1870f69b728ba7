/*
 * Stand-in for AMap location's AMapLocationListener (com.amap.api.location; the served 4.7.2 gives
 * no fix off a device).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
