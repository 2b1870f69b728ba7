/*
 * Declares the two sides of the station detail screen. The view receives results, errors and
 * loading state from the presenter. The presenter gives the view prediction loading, collect
 * toggling and the station's id and name.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

import java.util.List;

public interface StationMsgContract {
    public interface StationView extends BaseView.ActivityView<StationPresenter> {
        Bundle getArguments();

        void onStationInfoError(Throwable th);

        void onPredictTimeError(Throwable th);

        void onCollectError(Throwable th);

        void showStationRoutes(double latitude, double longitude, List<StationMsgModel> list);

        void showPredictTimes(List<StationMsgModel> list);

        void showTitle(String str);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void onCollectSuccess();

        void onUncollectSuccess();
    }

    public interface StationPresenter extends BaseView.Lifecycle {
        /**
         * Called by the view with the route list it has just shown, so that predicted times can be
         * merged into that list.
         */
        void loadPredictTimes(List<StationMsgModel> list);

        void collectStation(int pos);

        void uncollectStation(int pos);

        String getStation_name();

        String getStation_id();

        boolean isCollected();
    }
}
