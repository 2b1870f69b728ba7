/*
 * Contract for the nearby-stations map screen: the presenter listens to map camera moves and
 * exposes the corrected map-center position, and the view shows loading, the camera position,
 * errors and the stations found near that position.
 */
package com.alnevex.xxt.ruyue.view.bus;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.map.MapContract;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;

import java.util.List;

public interface NearStationContract {

    interface Presenter extends AMap.OnCameraChangeListener, MapContract.MapCameraListener{


        /**
         * 获取地图中心经偏移校正后的位置，尚无位置时为 null
         * @return LatLng
         */
        LatLng getLocation();

    }



    interface View2 extends MapContract.MapView2{

        void showLoading();
        void showLocation(LatLng location);
        void showError(Throwable t);
        void showNearStations(List<NearStationModel> nearStations);

        /**
         * The presenter's start passes this map to moveCameraToCurrent.
         */
        AMap getMap();

        void showLoadFailed();
    }

}
