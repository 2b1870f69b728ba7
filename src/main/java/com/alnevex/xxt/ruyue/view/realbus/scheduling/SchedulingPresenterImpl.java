/*
 * Fills the scheduling list from the fragment arguments alone, with no network call: start reads
 * the header values and the parceled station list, shows the header, then loadSchedules converts
 * the list through StationBusViewModel.toViewModels and hands it to the view. stop has nothing to
 * cancel.
 */
package com.alnevex.xxt.ruyue.view.realbus.scheduling;

import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.viewmodel.station.StationBusViewModel;

import java.util.List;

public final class SchedulingPresenterImpl implements SchedulingContract.SchedulingPresenter {
    private SchedulingContract.SchedulingView view;
    private List<StationBusModel> stations;

    public SchedulingPresenterImpl(SchedulingContract.SchedulingView view) {
        this.view = view;
    }

    @Override
    public void start() {
        String title = view.getArguments().getString("title");
        String start = view.getArguments().getString("start");
        String end = view.getArguments().getString("end");
        // Kept in a field so that loadSchedules can rebuild the list later without reading the
        // arguments again.
        stations = view.getArguments().getParcelableArrayList("model");
        view.showHeader(title, start, end);
        loadSchedules();
    }

    @Override
    public void stop() {

    }

    public void loadSchedules() {
        List<StationBusViewModel> models = StationBusViewModel.toViewModels(stations);
        view.showSchedules(models);
    }
}
