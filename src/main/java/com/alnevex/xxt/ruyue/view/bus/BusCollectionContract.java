/*
 * Contract between the bus collections screen and its presenter: the view shows saved stations,
 * saved routes and the route and station search history, and reports per-row results by list
 * position. The presenter loads these lists and handles the collect and history-removal actions
 * for one row.
 */
package com.alnevex.xxt.ruyue.view.bus;

import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;

import java.util.List;

public interface BusCollectionContract {
    interface View2 extends BaseView.ActivityView<Presenter> {

        /**
         * Third list is the route and station search history (StationViewModel.type 0 and 1).
         */
        void showCollections(List<CollectionViewModel> stationCollections, List<RouteViewModel> routeCollections, List<StationViewModel> stationList);

        /**
         * The row callbacks take the same position the matching presenter call received, so the
         * view can update just that row.
         */
        void showCollectSuccess(int position);

        void showRemoveSuccess(int position);

        void showRemoveFailure(int position);

        void showLoading();

        void showError(int position, String message);

        void showEmpty();

        void showLoadFailed();

        void showNetworkError();
    }

    interface Presenter extends BaseView.Lifecycle {

        void loadCollections();

        void resume();

        void collectRoute(int position, int routeId);

        void collectStation(int position, int stationId);

        /**
         * Route and station history entries are removed separately by id; the presenter tells them
         * apart by the entry type.
         */
        void removeRouteHistory(int position, String id);
        void removeStationHistory(int position, String id);
    }
}
