/*
 * Wraps one AMapLocationClient set up for high-accuracy single fixes and adapts its callbacks to
 * LocationListener. Each request stores a wrapper in callback, builds a fresh AMapLocationListener
 * through createListener, registers it and starts the client. Each raw fix becomes a
 * LocationCorrector, passes through LocationHolder.setCurrentLocation and is then handed to the
 * caller. Only one callback is held at a time, so a newer request replaces the listener of one
 * still pending. destroy stops and releases the client and must come last.
 */
package com.alnevex.xxt.ruyue.map;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alnevex.xxt.ruyue.common.AppLog;

/**
 * 地图定位封装
 */
public class LocationPermissions {
    /**
     * Replaced by each locateOnce or startContinuousLocation call, and read by the listener built
     * in createListener.
     */
    private LocationListener callback;
    private AMapLocationListener locationListener;

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] FINE_LOCATION_OPS = {
        AppOpsManager.OPSTR_FINE_LOCATION
    };

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;

    private LocationPermissions(Context context) {
        //初始化定位
        locationClient = new AMapLocationClient(context);

        //初始化定位参数
        clientOption = new AMapLocationClientOption();

        configureOption();

        //设置定位参数
        locationClient.setLocationOption(clientOption);
    }

    public static LocationPermissions newInstance(Context context) {
        // Uses the application context so the client does not hold on to the calling fragment or
        // activity.
        return new LocationPermissions(context.getApplicationContext());
    }

    /**
     * The 2000 ms interval set here only matters once startContinuousLocation turns single fixes
     * off.
     */
    private void configureOption() {
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置返回地址信息
        clientOption.setNeedAddress(true);

        //设置只定位一次
        clientOption.setOnceLocation(true);

        //设置强制刷新WIFI
        clientOption.setWifiActiveScan(true);

        //不允许模拟位置
        clientOption.setMockEnable(false);

        //设置定位间隔,单位毫秒
        clientOption.setInterval(2000);
    }

    public void locateOnce(LocationListener listener) {
        this.callback = new LocationListener() {
            @Override
            public void onLocation(LocationCorrector corrector) {
                AppLog.debug("定位");
                if (listener != null) {
                    // The caller gets the same corrector whether or not it was valid enough to be
                    // stored.
                    listener.onLocation(LocationHolder.setCurrentLocation(corrector));
                }
            }
        };
        // Must run after callback is set, because the new listener reads that field on each fix.
        createListener();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    public void startContinuousLocation(LocationListener listener) {
        this.callback = new LocationListener() {
            @Override
            public void onLocation(LocationCorrector corrector) {
                if (listener != null) {
                    listener.onLocation(LocationHolder.setCurrentLocation(corrector));
                }
            }
        };
        createListener();

        // 配置为连续监听
        clientOption.setOnceLocation(false);
        locationClient.setLocationOption(clientOption);

        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    public void destroy() {
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }

        //销毁定位客户端
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client marks it as released, so no request may be made after this.
        locationClient = null;
    }

    private void createListener() {
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // amapLocation must not be null, because its coordinates are read at once.
                LocationCorrector location = LocationCorrector.fromAMapLocation(amapLocation);
                if (callback != null) {
                    callback.onLocation(location);
                }
            }
        };
    }
}
