/*
 * Converts saved station collection records into list rows, keeping input order and flagging the
 * final row with isLast.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionViewModel {
    public String stationName;
    public int stationId = -1;
    public String stationCode;
    public String id;
    public boolean isLast = false;

    /**
     * A null list yields an empty result. stationId takes the record's id, stationCode its route
     * number and id its station nid. Only the final element gets isLast true, so a one-item list
     * gives a single row that is also last.
     */
    public static List<CollectionViewModel> fromStationCollections(List<StationCollectionModel> list){
        List<CollectionViewModel> viewModels = new ArrayList<>();

        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                StationCollectionModel model = list.get(i);
                CollectionViewModel collectionViewModel = new CollectionViewModel();
                collectionViewModel.stationName = model.getStationName();
                collectionViewModel.stationCode = model.getRouteNum();
                collectionViewModel.stationId = model.getId();
                collectionViewModel.id = model.getStationNid();
                if (i == list.size() - 1) {
                    collectionViewModel.isLast = true;
                }

                viewModels.add(collectionViewModel);
            }
        }
        return viewModels;
    }
}
