/*
 * Pairs a presenter interface with a view interface for the travel map screen. The presenter
 * receives user actions such as opening ads or stations, searching, picking map points and
 * stopping tracking. The presenter reports back to the view with recommendations, search results,
 * subway data, station-load state and errors. Both interfaces extend MapContract types, so the
 * camera and map-view contracts come from there.
 */
package com.alnevex.xxt.ruyue.view.main;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.main.MarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;

import java.util.List;

public class TravelMainContract {
    interface TravelMainPresenter extends MapContract.MapCameraListener {
        void openAd(String id);

        void openBusStation(String name);

        void openSubwayStation(String name);

        void onSearchCancelled();

        void stopTracking();

        void resume();

        void onNavigationClick();

        void onCountChanged(int count);

        void searchComplex(ComplexSearchModel model);

        void onMapPointSelected(LocationCorrector pin, int type);

        void refreshNearby();
    }

    interface TravelMainView extends MapContract.MapView2 {
        void onError(Throwable error);

        void onWarning(Throwable error);

        void onLoadError(Throwable error);

        void showRecommendations(List<MarkerDataModel> list, LatLng position);

        void openLine(BusLine line);

        void showRecommendation(RecommendModel model);

        void showSearchResults(List<ComplexSearchModel> list);

        void onDataEmpty();

        void showSearchingDialog();

        void onShakeSearchResult(ShakeSearchModel result);

        void showSubway(SubWayModel model);

        void onStationsLoaded();

        void onStationsEmpty();

        /**
         * The only view method that returns a value; it hands over the AMap instance itself.
         */
        AMap getMap();
    }
}
