/*
 * Declares the two sides of the bus-transfer screen. The Presenter takes user events from the view
 * (search, picking a result or a plan, dismissing dialogs, clearing history) and lifecycle calls.
 * View2 is what the presenter drives to show history, transfer results, plans for the chosen
 * result, loading and error states, and bus paths on the map. The view also hands back the current
 * start and end names, so the presenter can read them without touching widgets.
 */
package com.alnevex.xxt.ruyue.view.transfer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;

import java.util.List;

/**
 * description: 公交换乘
 */
public interface TransferContract {
    interface Presenter extends BaseView.Lifecycle {

        void onShown();

        void clearHistory();

        void searchRoute(LatLng startPoint, String startName, LatLng endPoint, String endName);

        void onResultSelected(TranslateResultModel result);

        void onPlanSelected(BusLegInfo legInfo);

        void onBusDialogDismissed();

        void onLoadingCancelled();

        void resume();
    }

    interface View2 extends BaseView.ActivityView<Presenter> {
        void showHistory(List<TripRecord> list);

        void showTranslateResults(List<TranslateResultModel> translateResultList);

        void updatePlans(int position, List<Object> plans);

        void showBusLoading();

        void onRouteNameLoaded(RouteByRouteNameModel busDesc);

        void showLoading();

        void showTip(String resId);

        void showTranslateError(Throwable ex);

        void showBusError(Throwable ex);

        void showBusPaths(List<BusPath> busPathList, LatLonPoint startPoint, LatLonPoint endPoint);

        void refreshHistoryView();

        String getStartName();

        String getEndName();
    }
}
