package com.alnevex.xxt.ruyue.map;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标转换
 * <p>
 *
 * 地图模块
 */
public class CoordinateConverter {
    /**
     * Fixed offsets. Example: offsetLatLng(113.324720, 23.137855) gives latitude 23.140561,
     * longitude 113.319414, and restoreLatLng turns those back.
     */
    private static final double randomFactorLng = -0.005306;
    private static final double randomFactorLat = 0.002706;


    /**
     * 对坐标加上固定偏移
     * @param longitude 经度
     * @param latitude 纬度
     * @return 偏移后的经纬度
     */
    public static LatLng offsetLatLng(double longitude, double latitude) {
        // Arguments come longitude first, but LatLng takes latitude first.
        return new LatLng(latitude + randomFactorLat, longitude + randomFactorLng);
    }

    /**
     * 去掉 offsetLatLng 加上的偏移
     * @param longitude 偏移后的经度
     * @param latitude 偏移后的纬度
     * @return 原始经纬度
     */
    public static LatLng restoreLatLng(double longitude, double latitude) {
        return new LatLng(latitude - randomFactorLat, longitude - randomFactorLng);
    }
}
