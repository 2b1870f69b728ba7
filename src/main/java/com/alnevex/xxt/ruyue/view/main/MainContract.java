/*
 * Declares the presenter and view interfaces for the main screen. TravelMainFragment implements
 * MainView and receives line, ad, shake-search, error, login and station-count results through it.
 * MainMapPresenter adds nothing beyond MapContract.MapCameraListener.
 */
package com.alnevex.xxt.ruyue.view.main;

import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;

import java.util.List;

public class MainContract {
    interface MainMapPresenter extends MapContract.MapCameraListener {

    }

    interface MainView extends MapContract.MapView2 {
        void openLine(BusLine line);

        void onAdsLoaded(List<AdInfoModel> list);

        void onShakeSearchResult(ShakeSearchModel result);

        void onError(Throwable error);

        void showSearchingDialog();

        void onDataRefreshed();

        void onLoginRequired();

        void updateBusStationCount(int count);

        void updateSubwayStationCount(int count);

        void updateWharfCount(int count);
    }
}
