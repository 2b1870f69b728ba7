/*
 * Wraps an AMap fix together with a copy of its coordinates shifted by
 * CoordinateConverter.offsetLatLng, and keeps the raw fix for error codes and map use. Instances
 * come only from the two factories. fromLatLonPoint has no raw fix, so its result never counts as
 * valid.
 */
package com.alnevex.xxt.ruyue.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.common.AppLog;

/**
 *
 * 地图模块
 * <p>
 *  经过坐标偏移的定位结果
 */
public class LocationCorrector {
    private double longitude;                   //经度
    private double latitude;

    /**
     * Null for objects built by fromLatLonPoint.
     */
    private AMapLocation amapLocation;          //地图原始定位数据

    private LocationCorrector(AMapLocation location){
        amapLocation = location;
    }

    /**
     * location must not be null, because its coordinates are read at once.
     */
    public static LocationCorrector fromAMapLocation(AMapLocation location)
    {
        LocationCorrector myLocation = new LocationCorrector(location);
        // For example, a raw latitude of 30.0 and longitude of 120.0 become 30.002706 and
        // 119.994694.
        LatLng newLatLng = CoordinateConverter.offsetLatLng(location.getLongitude(),
                location.getLatitude());
        myLocation.setLongitude(newLatLng.longitude);
        myLocation.setLatitude(newLatLng.latitude);
        return myLocation;
    }

    public static LocationCorrector fromLatLonPoint(LatLonPoint latLonPoint)
    {
        LocationCorrector myLocation = new LocationCorrector(null);
        LatLng newLatLng = CoordinateConverter.offsetLatLng(latLonPoint.getLongitude(),
                latLonPoint.getLatitude());
        myLocation.setLongitude(newLatLng.longitude);
        myLocation.setLatitude(newLatLng.latitude);
        return myLocation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public AMapLocation getAMapLocation() {
        return amapLocation;
    }

    @Override
    public String toString() {
        return "MyLocation [longitude=" + longitude + ", latitude=" + latitude
                + ", amLocation=" + amapLocation + "]";
    }

    /**
     * A fix is valid only when a raw fix exists, its error code is 0, and both latitude and
     * longitude are nonzero, so a fix at exactly zero in either is rejected too. Failures are
     * logged only when a raw fix exists.
     */
    public boolean isValid() {
        if (null != amapLocation && amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0
                && amapLocation.getLongitude() != 0){
            return true;
        } else if (amapLocation != null) {
            AppLog.errorTagged("WTF", "定位失败："+amapLocation.getErrorCode() + ":" + amapLocation.getErrorInfo());
        }
        return false;
    }
}
