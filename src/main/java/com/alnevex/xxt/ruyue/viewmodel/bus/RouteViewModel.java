/*
 * Converts saved route collection records into list rows in input order, parsing the update time
 * and count into numbers and flagging the final row.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class RouteViewModel {
    public String remark;
    public String ellipsis;
    public String direction;
    public String routeName;
    public String endStation;
    public int time;
    public int rank;
    public String id;
    public String lineCode;
    public int routeId = -1;
    public boolean isLast = false;

    /**
     * A null list gives an empty result; ellipsis is always the literal "...".
     */
    public static List<RouteViewModel> fromRouteCollections(List<RouteCollectionModel> list){
        List<RouteViewModel> viewModels = new ArrayList<>();

        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                RouteCollectionModel model = list.get(i);
                RouteViewModel routeViewModel = new RouteViewModel();
                routeViewModel.routeName = model.getName();
                routeViewModel.endStation = model.getDirectionName();
                routeViewModel.routeId = model.getId();
                routeViewModel.direction = model.getDirection();
                routeViewModel.id = model.getRouteId();
                routeViewModel.lineCode = model.getRouteStationName();
                routeViewModel.ellipsis = "...";
                routeViewModel.remark = model.getRemark();

                // Both values share one try, so if updateTime parses but count does not, time is
                // reset too: "12" and "x" give time 0 and rank -1. A null or non-numeric value
                // ends up here the same way.
                try{
                    routeViewModel.time = Integer.valueOf(model.getUpdateTime());
                    routeViewModel.rank = Integer.valueOf(model.getCount());
                }catch(Exception e){
                    routeViewModel.time = 0;
                    routeViewModel.rank = -1;
                }

                // Only the last row gets isLast true.
                if (i == list.size() - 1) {
                    routeViewModel.isLast = true;
                }

                viewModels.add(routeViewModel);
            }
        }
        return viewModels;
    }
}
