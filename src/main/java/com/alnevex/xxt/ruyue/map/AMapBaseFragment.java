/*
 * Sets up an AMap view and moves its camera using one-shot or continuous fixes from a
 * LocationPermissions helper. onAttach creates the helper and onDetach destroys it, so location
 * calls belong between the two. setupMap must run before showMyLocation, and showMyLocation before
 * setMyLocationType, because each relies on a field the earlier one sets. Fixes arrive as
 * LocationCorrector objects, and the camera is moved with their raw AMapLocation coordinates.
 * LocationHolder keeps offset coordinates, which are converted back with
 * CoordinateConverter.restoreLatLng when a fix fails.
 */
package com.alnevex.xxt.ruyue.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 地图基础 Fragment，封装地图设置与定位
 */
public class AMapBaseFragment extends BaseFragment {
    /**
     * Set only by showMyLocation; setMyLocationType changes its type and applies it again.
     */
    private MyLocationStyle locationStyle;
    protected LocationPermissions locationHelper;
    protected AMap aMap;
    /**
     * Raw coordinates of the last successful fetchLocation result; it stays null until one
     * succeeds.
     */
    protected LatLng lastLatLng;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new helper is made on each attach and is released again in onDetach.
        locationHelper = LocationPermissions.newInstance(context);
    }
    protected void setupMap(MapView mapView) {
        // The first map obtained is kept, so repeated calls only reapply the UI settings.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoPosition(2);
    }
    /**
     * 显示我的位置图层
     */
    protected void showMyLocation() {
        locationStyle = new MyLocationStyle();
        // Refresh interval of the my-location layer in milliseconds; the transparent stroke and
        // fill hide the accuracy circle so only the icon shows.
        locationStyle.interval(2000);
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_zhan));
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }
    /**
     * Call showMyLocation first: locationStyle is null until then, and only aMap is checked here.
     */
    protected void setMyLocationType(int raduis) {
        if (aMap != null) {
            aMap.setMyLocationStyle(locationStyle.myLocationType(raduis));
        }
    }
    public void moveCameraToCurrentWithCallback(final AMap map, final float zoom, final LocationListener callback) {
        // The AMapLocation is null while LocationHolder holds only its default position, which has
        // no raw fix. Only after a valid fix has been stored does the camera jump straight to the
        // cached point before the fresh fix arrives.
        AMapLocation location = LocationHolder.getCurrentLocation().getAMapLocation();
        if (location != null) {
            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
            // The new one-shot fix then animates the camera onward from the cached point.
            locationHelper.locateOnce(new LocationListener() {
                @Override
                public void onLocation(LocationCorrector corrector) {
                    if (corrector.getAMapLocation().getErrorCode() == 0) {
                        LatLng latlng = new LatLng(corrector.getAMapLocation().getLatitude(), corrector.getAMapLocation().getLongitude());
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
                    } else {
                        showToast(getResources().getString(R.string.tip_get_location_fail));
                        // The holder stores offset coordinates, so they are converted back to map
                        // coordinates here; this fallback uses zoom 15, not the requested zoom.
                        LatLng latlng = CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude());
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                    }
                    // The caller's callback runs after the camera move on both success and
                    // failure, and it receives the corrector even when the fix failed.
                    if (callback != null) {
                        callback.onLocation(corrector);
                    }
                }
            });
        } else {
            // With no cached fix the camera stays put until this one-shot fix returns; the fix is
            // then handled as in the other branch.
            locationHelper.locateOnce(new LocationListener() {
                @Override
                public void onLocation(LocationCorrector corrector) {
                    if (corrector.getAMapLocation().getErrorCode() == 0) {
                        LatLng latlng = new LatLng(corrector.getAMapLocation().getLatitude(), corrector.getAMapLocation().getLongitude());
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
                    } else {
                        showToast(getResources().getString(R.string.tip_get_location_fail));
                        LatLng latlng = CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude());
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                    }
                    if (callback != null) {
                        callback.onLocation(corrector);
                    }
                }
            });
        }
    }
    public void moveCameraToCurrent(AMap map, float zoom) {
        moveCameraToCurrentWithCallback(map, zoom, null);
    }
    /**
     * 请求位置更新
     * <p/>
     * 注意：该方法会一直运行中
     */
    public void requestLocationUpdates(LocationListener listener){
        // Switches the shared client to repeated fixes; later locateOnce calls reuse that option.
        locationHelper.startContinuousLocation(listener);
    }

    public void fetchLocation() {
        locationHelper.locateOnce(new LocationListener() {
            @Override
            public void onLocation(LocationCorrector corrector) {
                // A failed fix leaves lastLatLng at its previous value and only shows a toast.
                if (corrector.getAMapLocation().getErrorCode() == 0) {
                    LatLng latlng = new LatLng(corrector.getAMapLocation().getLatitude(), corrector.getAMapLocation().getLongitude());
                    lastLatLng = latlng;
                } else {
                    showToast(getResources().getString(R.string.tip_get_location_fail));
                }
            }
        });
    }

    public void requestLocation(LocationListener listener) {
        // Unlike fetchLocation, this passes failed fixes to the listener and shows no toast.
        locationHelper.locateOnce(listener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The helper is null if the fragment was never attached.
        if (locationHelper != null){
            locationHelper.destroy();
        }
    }
}
