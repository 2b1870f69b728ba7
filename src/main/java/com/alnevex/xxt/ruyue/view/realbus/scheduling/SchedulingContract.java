/*
 * Defines the contract between the scheduling list fragment and its presenter: the view exposes
 * its argument Bundle and receives the header texts and the converted list of schedule rows.
 */
package com.alnevex.xxt.ruyue.view.realbus.scheduling;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.station.StationBusViewModel;

import java.util.List;

public interface SchedulingContract {
    interface SchedulingPresenter extends BaseView.Lifecycle {
    }

    interface SchedulingView extends BaseView.ActivityView<SchedulingPresenter> {
        Bundle getArguments();


        void showSchedules(List<StationBusViewModel> models);

        void showHeader(String title, String start, String end);
    }
}
