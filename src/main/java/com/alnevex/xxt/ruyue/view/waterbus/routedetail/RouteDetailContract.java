/*
 * Splits the route-detail screen into a presenter that loads data and acts on it, and a view that
 * only displays results and navigates. The fragment creates the presenter, calls start once its
 * views are ready and calls onDestroy when it goes. The view also exposes getArguments and
 * getContext, which the fragment gets from Android.
 */
package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

import android.content.Context;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterRouteMapModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterShipMapModel;

import java.util.List;

/**
 * 水巴线路详情页数据交互管理
 */
public interface RouteDetailContract {

    interface Presenter {
        void start();

        void onDestroy();

        /**
         * The fragment passes true when the list sheet is collapsed, which is when the route map
         * is visible.
         */
        void switchDirection(boolean showRouteMap);

        void refreshShipMap();

        void addCollection(String pierName);

        /**
         * The fragment calls this with page 1 and the found collection id when the route is
         * already collected in this direction.
         */
        void loadCollectionPage(int page, int type);

        String getDirection();

        void loadRouteMap();

        void showTimeTable();
    }

    interface View {
        Bundle getArguments();

        Context getContext();

        void showLoading();

        void showToast(String message);

        void showRouteInfo(String startPierName, String endPierName, String firstTime,
                           String lastTime, String routeName, String routeId);

        void onRoutesLoaded(List<Object> stationItems);

        void onRoutesFailed();

        void handleError(Throwable error);

        void showRefreshing();

        void showError(Throwable error);

        void onCollectSuccess();

        void onCancelCollectSuccess();

        void navigateToLogin();

        void showMapLoading();

        void onMapNotFound();

        void showRouteOnMap(List<WaterRouteMapModel> routeMaps, List<WaterShipMapModel> shipMaps);

        void openTimeTable(TimeTableModel model);
    }
}
