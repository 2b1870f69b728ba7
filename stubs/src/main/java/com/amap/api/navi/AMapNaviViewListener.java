/*
 * Stand-in for AMap navi's AMapNaviViewListener (com.amap.api.navi; the navi SDK is not served):
 * the events of the navigation view's controls.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
