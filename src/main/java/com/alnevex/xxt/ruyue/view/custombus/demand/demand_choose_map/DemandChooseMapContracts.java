/*
 * Pairs the map view contract with the camera listener. DemandChooseMapFragment implements the
 * view and DemandChooseMapPresenter the listener. The presenter gets camera events and calls back
 * fetchStations, drawCircle and showStations on the view.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;
import com.alnevex.xxt.ruyue.map.MapContract;

import java.util.List;

public class DemandChooseMapContracts {

   interface DemandChooseMapView extends MapContract.MapView2 {

      AMap getMap();

      void fetchStations(LatLonPoint location);

      void drawCircle(LatLng location);

      void showStations(List<NearStation> stationList);

   }

   interface DemandChooseMapListener extends AMap.OnCameraChangeListener, MapContract.MapCameraListener {
   }
}
