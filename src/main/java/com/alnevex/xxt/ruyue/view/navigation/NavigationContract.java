/*
 * Declares the contract between the navigation screen and its presenter. View2 lists what the
 * presenter can ask the screen to do: draw the route, pick a station, show status, alarm and
 * score, and show reward dialogs, the falling-item overlay and the finish notice. Presenter lists
 * what the screen reports back: user choices, lifecycle pauses and location points. Both extend
 * MapContract types, so map-level calls come from there as well.
 */
package com.alnevex.xxt.ruyue.view.navigation;

import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;

import java.util.List;

public interface NavigationContract {
    interface View2 extends MapContract.MapView2 {
        Bundle getArguments();

        void finish();

        /**
         * NavigationFragment shows stationName as the next stop and appends "分" to reward.
         */
        void updateStatus(String stationName, boolean open, String score, String reward);

        void updateScore(boolean open, String score);

        void openAppraise(AppRaiseModel appRaiseModel);

        void showAlarmState(boolean open, String message);

        void drawBusLine(BusLineItem item);

        void showStationPicker(List<AlertDialogListModel> data, String nextStation);

        void showTitle(String collect, String firstTitle, String departure, String endLocation);

        void showHongbao(String rewards, String address, String type);

        /**
         * The fragment passes this value to the drop view's setplayTime.
         */
        void startDropView(int timeLimit);

        void showFinishNotice(double score, double mile);
    }

    interface Presenter extends MapContract.MapCameraListener {

        void setAlarmEnabled(boolean flag);

        /**
         * Called by the view when the user picks a station in the picker, together with a request
         * to turn the alarm on.
         */
        void updateStation(String name, String stationId, double stationLat, double stationLon);

        /**
         * Receives every location fix that reports error code 0, one call per fix.
         */
        void addTrackPoint(LatLng latLng);

        void pause();

        void resume();

        void onHongbaoDismissed();

        void onDropViewTouched();

        void requestStationChange();

        void refreshStatus();

        void finishTrip();

        void showDetail();
    }
}
