/*
 * Defines the two sides of the map picker: the presenter reacts to camera movement and exposes its
 * corrected location, and the view runs reverse geocoding and supplies the map.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.map.MapContract;

public interface MapChooseContract {

    interface Presenter extends AMap.OnCameraChangeListener, MapContract.MapCameraListener {
        LatLng getLocation();
    }

    interface View2 extends MapContract.MapView2{
        void reverseGeocode(LatLonPoint point);
        AMap getMap();

    }
}
