package com.alnevex.xxt.ruyue.map;

/**
 *
 * 地图模块
 */
public interface LocationListener {
    /**
     * 定位结果回调
     */
    void onLocation(LocationCorrector corrector);
}
