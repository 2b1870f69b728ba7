/*
 * Defines the contract between the stop details fragment and its presenter: the view exposes its
 * argument Bundle, receives the converted station items and is told of any error from the dispatch
 * request.
 */
package com.alnevex.xxt.ruyue.view.realbus.schedulingdetail;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.station2.StationItem;

import java.util.List;

public interface SchedulingDetailContract {
    interface SchedulingDetailPresenter extends BaseView.Lifecycle{
    }

    interface SchedulingDetailView extends BaseView.ActivityView<SchedulingDetailPresenter> {
        Bundle getArguments();

        void showDetails(List<StationItem> stationItems);
        void showDispatchError(Throwable throwable);
    }
}
