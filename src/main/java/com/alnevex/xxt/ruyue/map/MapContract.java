/*
 * Declares the view contract for map screens: a lifecycle-bound camera listener type, and view
 * methods that center the camera and request a single fix.
 */
package com.alnevex.xxt.ruyue.map;

import com.amap.api.maps.AMap;
import com.alnevex.xxt.ruyue.view.BaseView;

public interface MapContract {

    interface MapCameraListener extends BaseView.Lifecycle {
    }

    interface MapView2 extends BaseView.ActivityView<MapCameraListener> {
        void moveCameraToCurrent(AMap map, float zoom);
        void requestLocation(LocationListener locationListener);
    }
}
