/*
 * Copies station bus records into display models made of plain string fields, one model per
 * record.
 */
package com.alnevex.xxt.ruyue.viewmodel.station;

import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;

import java.util.ArrayList;
import java.util.List;

public class StationBusViewModel {
    public String busNo;
    public String stationId;
    public String busType;
    public String stationName;
    public String arriveTime;
    /**
     * Copies five fields per record and keeps input order. An empty list gives an empty result,
     * and data must be non-null because the for-each loop dereferences it.
     */
    public static List<StationBusViewModel> toViewModels(List<StationBusModel> data){
        List<StationBusViewModel> viewModels = new ArrayList<>() ;
        for(StationBusModel model: data){
            StationBusViewModel viewModel = new StationBusViewModel();
            viewModel.busNo = model.getBusNo();
            viewModel.stationId = model.getStationId();
            viewModel.busType = model.getBusType();
            viewModel.stationName = model.getStationName();
            viewModel.arriveTime = model.getArriveTime();
            viewModels.add(viewModel);
        }
        return viewModels;
    }
}
