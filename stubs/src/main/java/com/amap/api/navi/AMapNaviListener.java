/*
 * Stand-in for AMap navi's AMapNaviListener (com.amap.api.navi; the navi SDK is not served): the
 * navigation events, with the model types of src/main/java/com/amap/api/navi/model. Only the
 * callbacks the app implements.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.c_2;
import com.amap.api.navi.model.e_2;
import com.amap.api.navi.model.f_2;
import com.amap.api.navi.model.h;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.o;
import com.amap.api.navi.model.q;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.u;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onStartNavi(int type);

    void onTrafficStatusUpdate();

    void onLocationChange(j location);

    void onGetNavigationText(int type, String text);

    void onArriveDestination();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorInfo);

    void onReCalculateRouteForYaw();

    void onReCalculateRouteForTrafficJam();

    void onArrivedWayPoint(int wayId);

    void onGpsOpenStatus(boolean enabled);

    @Deprecated
    void onNaviInfoUpdated(h naviInfo);

    void onNaviInfoUpdate(u naviInfo);

    void updateCameraInfo(e_2[] cameraInfos);

    void onServiceAreaUpdate(o[] serviceAreas);

    void OnUpdateTrafficFacility(TrafficFacilityInfo info);

    void OnUpdateTrafficFacility(m info);

    void OnUpdateTrafficFacility(m[] infos);

    void showCross(f_2 cross);

    void hideCross();

    void showLaneInfo(c_2[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);

    void hideLaneInfo();

    void notifyParallelRoad(int parallelRoadType);

    void onPlayRing(int type);

    void updateAimlessModeStatistics(r statistics);

    void updateAimlessModeCongestionInfo(q congestionInfo);
}
