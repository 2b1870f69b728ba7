/*
 * Defines the calls between the real-time bus presenter and its view, plus the Intent extra keys
 * that carry a line and optional station into that screen. Presenter adds line display, refresh,
 * following and route collection calls to MapContract.MapCameraListener. View2 adds map drawing,
 * tracking, navigation, Bluetooth and error callbacks to MapContract.MapView2.
 */
package com.alnevex.xxt.ruyue.view.realbus;

import android.os.Bundle;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import java.util.ArrayList;
import java.util.List;

public interface RealBusContract {

    interface Presenter extends MapContract.MapCameraListener {

        /**
         * 显示线路信息
         */
        void showBusLine(String from, int color, BusLineInfo busLineInfo, boolean isReverse);

        /**
         * 显示站点提示
         */
        void showStationTip(String message, int color);

        /**
         * 显示公交当前位置
         */
        void setBusPosition(String message, int color);

        /**
         * 设置是否处于滚动到公交的状态
         */
        void setCollapsed(boolean isFollowing);

        /**
         * 返回当前站点
         */
        String getCurrentStationName();

        /**
         * 是否处于滚动到公交的状态
         */
        boolean isFollowing();

        /**
         * 停止摇一摇监听
         */
        void clearMarkersAndDestroy();

        /**
         * 收藏线路
         */
        void addRouteCollection(String lineName);
        /**
         * 是否已经选中某一路了
         */
        boolean isLineSelected();

        /**
         * 刷新位置(以线路为主)
         */
        void refreshBusStatus();

        /**
         * 取消收藏线路
         */
        void cancelRouteCollection(int type, int collectionId);

        /**
         * 显示刷新状态
         */
        void onStartRefresh();

        /**
         * 停止刷新状态
         */
        void stopRefresh();

        /**
         * 设置空闲状态与刷新状态
         */
        void setRefreshing(boolean isFree);
        /**
         * 清除mark点
         */
        void clearMarkers();
    }

    public interface View2 extends MapContract.MapView2 {
        /**
         * Declared here so a holder of only a View2 can read the view's argument Bundle.
         */
        Bundle getArguments();

        void showStationList();

        /**
         * 查看车辆位置
         */
        void showRunBusInfo();

        /**
         * 显示实时信息错误
         */
        void showRealtimeError(Throwable throwable);

        void resetMap();

        void startTracking();

        void stopTracking();

        /**
         * Receives the line fields under the same five names the Intent extras carry, next to a
         * list of BusLineInfo.
         */
        void showBusLineList(List<BusLineInfo> busLineInfo, String lineId, String lineName, String from, String to,
                             String direction);

        void showBusStation(BusLineInfo busLineItem, int color);

        void showTitle(String title);
        /**
         *隐藏导航
         */
        void hideNavigation();
        /**
         *显示导航
         */

        void showNavigation(NavigationModel navigationModel);
        /**
         * 显示公交点的导航
         */
        void showMarkers(ArrayList<MarkerOptions> busMarkerOptions);

        /**
         * Stations and buses come as two lists of the same BluetoothsearchModel type, so which
         * list an entry is in is what tells them apart.
         */
        void showBluetoothDevices(ArrayList<BluetoothsearchModel> stations, ArrayList<BluetoothsearchModel> buses);

        void moveToCurrentBus();

        /**
         * 显示公交点的提示
         */
        void showBusLineItem(BusLineItem busLineItem);

        /**
         * 设置保存线路的一些信息(方向,起始地址,线路id)
         */
        void showBusLineInfo(String lineId, String direction, String from, String to);


        /**
         * Takes a numeric code with its message, unlike the Throwable-based error callbacks
         * showFailure, showRealtimeError, showStationError and showLineError.
         */
        void showErrorCode(int errorCode, String message);

        /**
         * 显示错误信息
         */
        void showFailure(Throwable throwable);

        void hideProgress();

        void setStationIndex(int color);

        void refreshMarkers();
        void showStationError(Throwable throwable);
        void showEmpty();

        void showLineError(Throwable throwable);
    }

    /**
     * These serve as Intent extra names in RealBusActivity, where both the start methods and
     * onCreate use the constants, so editing a value changes the writing and reading side
     * together.
     */
    String KEY_LINE_NAME = "线路名称";
    String KEY_LINE_FROM = "线路起点";
    String KEY_LINE_TO = "线路终点";
    String KEY_LINE_DIRECTION = "方向";
    String KEY_LINE_ID = "线路id";
    String KEY_STATION_ID = "站点id";
    String KEY_STATION_NAME = "站点名称";

}
