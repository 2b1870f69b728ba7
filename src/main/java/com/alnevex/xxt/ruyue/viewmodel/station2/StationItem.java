/*
 * Builds one station list entry per station model, keeping the station's name and its time
 * converted to text as status.
 */
package com.alnevex.xxt.ruyue.viewmodel.station2;

import com.alnevex.xxt.ruyue.data.api.bus.model.StationBySubRouteIdModel;

import java.util.ArrayList;
import java.util.List;

public class StationItem {
    public String status;
    public String name;

    public static List<StationItem> fromStationModels(List<StationBySubRouteIdModel> models) {
        List<StationItem> result = new ArrayList<>();
        // Only a null list is guarded; an empty list loops zero times and also returns an empty
        // list.
        if (models == null) {
            return result;
        }
        StationItem stationItem;
        for (StationBySubRouteIdModel model : models) {
            stationItem = new StationItem();
            stationItem.status = String.valueOf(model.getTime());
            stationItem.name = model.getName();
            result.add(stationItem);
        }
        return result;
    }
}
