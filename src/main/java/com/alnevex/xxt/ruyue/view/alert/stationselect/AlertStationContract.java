/*
 * Pairs the station-picker screen with its presenter: the view reads its arguments, shows route
 * info, a loading state, the station list or an error, and the presenter reacts to lifecycle calls
 * and direction switches.
 */
package com.alnevex.xxt.ruyue.view.alert.stationselect;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertStationModel;

import java.util.List;

/**
 * Usage：预警站点契约接口
 */
public class AlertStationContract {

    interface View2 extends BaseView.ActivityView {
        Bundle getArguments();

        void showStations(List<AlertStationModel> stations, String endStation);

        void showRouteInfo(String route_name, String descripton, String route_id);

        void showLoading();

        void showStationsError(Throwable throwable);

        void hideLoading();
    }

    interface Presenter extends BaseView.Lifecycle {
        void onChangeDirection();
    }
}
