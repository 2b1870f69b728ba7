/*
 * Turns camera movement into debounced address lookups for the view. Each finished move passes the
 * camera target through LocationCorrector, whose result getLocation reports. It also keeps the raw
 * target and posts message 22 with a 500 ms delay. Any camera change before delivery removes the
 * pending message, so only the position where the map comes to rest reaches view.reverseGeocode.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.map.LocationCorrector;

public class MapChoosePresenter implements MapChooseContract.Presenter {
    private final String TAG = "MapChoosePresenter";
    private LatLonPoint lastLocation;
    private MapChooseContract.View2 view;
    private LocationCorrector offsetLatLng;

    public MapChoosePresenter(MapChooseContract.View2 view) {
        this.view = view;
    }

    /**
     * Built with no Looper argument, this Handler uses the looper of the thread that constructs
     * it. The fragment builds the presenter on the main thread, so lookups start there, and
     * lastLocation is read at delivery time.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    requestAddress(lastLocation);
                    break;
                default:
                    break;
            }
        }
    };

    private String requestAddress(final LatLonPoint lastLocation) {
        view.reverseGeocode(lastLocation);
        return null;
    }

    @Override
    public void start() {
        view.moveCameraToCurrent(view.getMap(), 15.0F);
    }

    @Override
    public void stop() {

    }

    @Override
    public LatLng getLocation() {
        return offsetLatLng == null ? null
                : new LatLng(offsetLatLng.getLatitude(), offsetLatLng.getLongitude());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // For example, a move finishing at 0 ms schedules a lookup for 500 ms; a change at 300 ms
        // cancels it, and the next finish schedules a fresh one.
        if (handler.hasMessages(22)) {
            handler.removeMessages(22);
        }

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AppLog.debugTagged(TAG, "cameraPosition----onCameraChangeFinish");
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        AppLog.debugTagged(TAG, "移动地图结束后经纬: " + cameraPosition.target.latitude
                + "," + cameraPosition.target.longitude);
        offsetLatLng = LocationCorrector.fromLatLonPoint(latLonPoint);
        AppLog.debugTagged(TAG, "偏移后经纬: " + offsetLatLng.getLatitude()
                + "," + offsetLatLng.getLongitude());
        // The address lookup runs only once the camera has stayed still for 500 ms
        Message msg = new Message();
        msg.what = 22;
        // lastLocation is the raw camera target, so the lookup uses the uncorrected point while
        // getLocation reports the corrected one.
        lastLocation = latLonPoint;
        handler.sendMessageDelayed(msg, 500);
    }
}
