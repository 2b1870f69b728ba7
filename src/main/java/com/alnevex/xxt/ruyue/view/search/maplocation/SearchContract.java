/*
 * Defines the two interfaces that join the map-location search screen's presenter and view. The
 * presenter side takes requests for search history, name and nearby searches, nearby stations, and
 * opening transfer or subway screens. The view side receives the resulting lists, errors and
 * loading state, and both sides extend the shared map contract interfaces.
 */
package com.alnevex.xxt.ruyue.view.search.maplocation;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

import java.util.List;

public interface SearchContract {
    interface SearchView extends MapContract.MapView2 {
        void showHistory(List<ComplexSearchModel> dataList);

        void showSearchResults(List<ComplexSearchModel> list);

        void showSearchError(Throwable t);

        void hideProgress();

        void showLoading();

        void hideLoading();

        void showNearStationError(Throwable e);

        void showNearStations(List<NearStationModel> models);
    }

    interface SearchPresenter extends MapContract.MapCameraListener {
        void loadHistory();

        void clearHistory();

        void saveHistory(ComplexSearchModel searchModel);

        void searchNearby(LocationCorrector location);

        void searchByName(String name);

        void stopSearch();

        void loadNearStations(LatLng latLng);

        void openTransfer(LatLng fromLatLng, String fromName, LatLng toLatLng, String toName);

        void openSubway(String lineId);
    }
}
