/*
 * Stand-in for AMap navi's AMapNavi (com.amap.api.navi; the navi SDK is not served). A plain walk
 * navigator: the engine starts ready, a walk route is the straight way between its two points,
 * and a started navigation follows the device's position (Android's LocationManager) and reports
 * it, the distance left, and the arrival to the listeners. Only the members the app calls.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.j;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Route failure codes of the SDK: start point or end point unusable. */
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    /** Text type of a guidance sentence. */
    private static final int TEXT_NAVI = 1;
    /** Within this many metres of the end point the walk has arrived. */
    private static final float ARRIVE_METERS = 20f;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng routeStart;
    private NaviLatLng routeEnd;
    private int routeId;
    private boolean navigating;
    private LocationListener follower;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
        // The engine "initialises" once the caller has had the chance to register its listeners.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : snapshot()) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Calculates a walk from start to end; the result goes to the listeners. */
    public boolean calculateWalkRoute(final NaviLatLng start, final NaviLatLng end) {
        if (start == null || end == null) {
            final int error = start == null ? ERROR_START_POINT : ERROR_END_POINT;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : snapshot()) {
                        listener.onCalculateRouteFailure(error);
                    }
                }
            });
            return false;
        }
        routeStart = start;
        routeEnd = end;
        final int[] ids = {++routeId};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : snapshot()) {
                    listener.onCalculateRouteSuccess(ids);
                }
            }
        });
        return true;
    }

    /** Starts navigating the last calculated route; false when there is none. */
    public boolean startNavi(final int naviType) {
        if (routeEnd == null) {
            return false;
        }
        navigating = true;
        final int total = Math.round(distance(routeStart, routeEnd));
        for (AMapNaviListener listener : snapshot()) {
            // naviType is only passed on to onStartNavi: an emulator navigation, which the SDK
            // moves along the route by itself, here still waits for real device fixes.
            listener.onStartNavi(naviType);
            listener.onGetNavigationText(TEXT_NAVI, "开始导航，全程约" + total + "米");
        }
        follow();
        return true;
    }

    public void stopNavi() {
        navigating = false;
        if (follower != null) {
            locationManager().removeUpdates(follower);
            follower = null;
        }
    }

    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        routeStart = null;
        routeEnd = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void follow() {
        LocationManager manager = locationManager();
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        for (AMapNaviListener listener : snapshot()) {
            listener.onGpsOpenStatus(LocationManager.GPS_PROVIDER.equals(provider));
        }
        follower = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onPosition(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // The fix interval is fixed at one second, and only one provider is followed: GPS when
            // it is enabled, otherwise network.
            manager.requestLocationUpdates(provider, 1000L, 0f, follower, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without the location permission the navigation only has its route.
            follower = null;
        }
    }

    private void onPosition(Location location) {
        if (!navigating) {
            return;
        }
        NaviLatLng here = new NaviLatLng(location.getLatitude(), location.getLongitude());
        j naviLocation = new j();
        naviLocation.c(here);
        naviLocation.setAccuracy(location.getAccuracy());
        naviLocation.setAltitude(location.getAltitude());
        naviLocation.setBearing(location.getBearing());
        naviLocation.setSpeed(location.getSpeed());
        naviLocation.setTime(location.getTime());
        naviLocation.aM(0);
        // Besides these position, text and arrival calls, the stub never raises onNaviInfoUpdate,
        // rerouting or camera callbacks, which the SDK sends while navigating.
        int left = Math.round(distance(here, routeEnd));
        boolean arrived = left <= ARRIVE_METERS;
        for (AMapNaviListener listener : snapshot()) {
            listener.onLocationChange(naviLocation);
            listener.onGetNavigationText(TEXT_NAVI, arrived ? "到达目的地，本次导航结束" : "距目的地还有" + left + "米");
        }
        if (arrived) {
            stopNavi();
            for (AMapNaviListener listener : snapshot()) {
                listener.onArriveDestination();
            }
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<AMapNaviListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }
}
