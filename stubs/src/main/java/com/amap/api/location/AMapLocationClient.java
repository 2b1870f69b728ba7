/*
 * Stand-in for AMap location's AMapLocationClient (com.amap.api.location; the served 4.7.2 gives no
 * fix off a device). It hands on to Android's LocationManager: the GPS provider, and the network
 * provider too in the high-accuracy and battery-saving modes. A once-location delivers the first
 * fix (the last known one if there is one) and stops; a continuous one delivers every interval.
 * With no fix within 30 s, or without the permission, the listener gets a failed AMapLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long FIX_TIMEOUT_MS = 30000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener deviceListener;
    private boolean started;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，没有收到定位结果");
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option.clone();
        if (started) {
            // New settings take effect on a running client, as on the device.
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) {
            stopLocation();
        }
        started = true;
        LocationManager manager = locationManager();
        deviceListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(location);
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
        Location lastKnown = null;
        try {
            for (String provider : providers()) {
                // Unlike the AMap SDK, which locates through its own service and gives GCJ-02
                // coordinates inside China, this stub reads Android's providers, so fixes keep the
                // device's WGS-84 coordinates unconverted.
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (lastKnown == null || known.getTime() > lastKnown.getTime())) {
                    lastKnown = known;
                }
            }
        } catch (SecurityException e) {
            final String message = e.getMessage();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限: " + message);
                }
            });
            return;
        }
        if (lastKnown != null) {
            final Location first = lastKnown;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        } else {
            handler.postDelayed(timeout, FIX_TIMEOUT_MS);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (deviceListener != null) {
            locationManager().removeUpdates(deviceListener);
            deviceListener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        List<String> existing = locationManager().getAllProviders();
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && existing.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && existing.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        handler.removeCallbacks(timeout);
        // This result carries no address, whatever setNeedAddress asked, whereas the SDK fills
        // address fields when an address is requested.
        AMapLocation result = new AMapLocation(location);
        if (!option.isMockEnable() && location.isFromMockProvider()) {
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION);
            result.setErrorInfo("模拟位置结果");
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        notifyListeners(result);
    }

    private void fail(int code, String info) {
        AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
        result.setErrorCode(code);
        result.setErrorInfo(info);
        if (option.isOnceLocation()) {
            stopLocation();
        }
        notifyListeners(result);
    }

    private void notifyListeners(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
