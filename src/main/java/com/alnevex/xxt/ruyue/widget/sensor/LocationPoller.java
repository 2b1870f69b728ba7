/*
 * Watches the accelerometer and calls a ShakeListener when the device is shaken. create builds the
 * poller and registers a sensor listener straight away. Sensor events are sampled at most once a
 * second, and the change in acceleration since the last sample is scaled into a speed. A speed at
 * or above the threshold fires onShake, at most once every two seconds. destroy unregisters the
 * listener and drops the callback.
 */
package com.alnevex.xxt.ruyue.widget.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alnevex.xxt.ruyue.common.AppLog;

public class LocationPoller {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private SensorEventListener sensorListener;
    private ShakeListener shakeListener;

    // 摇一摇阈值
    private int shakeThreshold = 100;

    // 保存本次摇一摇时间
    private long lastUpdateTime;
    // 用于保证下次摇一摇有效时，距离上次摇一摇必须大于2000毫秒
    private long lastShakeTime;

    // 注册标识
    private boolean registered = false;

    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    private LocationPoller(Context context) {
        init(context);
    }

    /**
     * When the device has no sensor service or no accelerometer, register does nothing and no
     * events ever arrive.
     */
    private LocationPoller init(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        register();
        return this;
    }

    public static LocationPoller create(Context context) {
        return new LocationPoller(context);
    }

    /**
     * 重力传感器监听
     */
    private SensorEventListener createSensorListener() {

        sensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                long currentUpdateTime = System.currentTimeMillis();
                // 时间间隔
                long timeInterval = currentUpdateTime - lastUpdateTime;
                // Events less than 1000 ms after the last sample are ignored, so the stored axis
                // values and the interval always describe steps of at least one second.
                if (timeInterval < 1000) {
                    return;
                }
                // 保存上一次摇一摇的时间
                lastUpdateTime = currentUpdateTime;
                // 三个方向的重力加速度
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // 获取三个方向值间的差值
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                lastX = x;
                lastY = y;
                lastZ = z;

                // Example: a change of 10 on a single axis over 1000 ms gives 10 / 1000 * 10000 =
                // 100, which meets the threshold of 100. On the first event lastUpdateTime is 0,
                // so the interval is the whole current time and the speed stays far below the
                // threshold.
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                        / timeInterval * 10000;
                if (speed >= shakeThreshold && shakeListener != null) {
                    long currentShakeTime = System.currentTimeMillis();
                    // A second shake within 2000 ms of the last reported one is dropped.
                    if ((currentShakeTime - lastShakeTime) >= 2000) {
                        lastShakeTime = currentShakeTime;
                        shakeListener.onShake();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        return sensorListener;
    }

    public LocationPoller setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
        return this;
    }

    /**
     * 注册重力加速度感应器监听
     */
    public LocationPoller register() {
        if (accelerometer != null) {

            AppLog.debugTagged("WTF", "加速器订阅");
            // A new listener object is created and stored on each call, and destroy unregisters
            // the stored one.
            sensorManager.registerListener(createSensorListener(), accelerometer,
                    SensorManager.SENSOR_DELAY_UI);
        }
        return this;
    }

    public void destroy() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        // Clearing the callback stops onShake from firing even if an event is still delivered.
        shakeListener = null;
    }
}
