/*
 * Turns orientation sensor readings into a rotation for a map marker. register subscribes at the
 * normal sensor rate. onSensorChanged applies at most one reading per 100 ms: it adds the screen
 * rotation, wraps the heading into -180 to 180, ignores changes under 3 degrees and turns the
 * marker by 360 minus the heading.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class OrientationListener implements SensorEventListener {
    private Context mContext;
    private float azimuth;
    private long lastUpdateTime;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Marker marker;

    public void register() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastUpdateTime moves only when a rotation is applied, so readings dropped by the
        // 3-degree check do not restart the 100 ms wait.
        if (System.currentTimeMillis() - lastUpdateTime >= 100) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:
                    float azimuth = event.values[0];
                    // For example, 350 with no screen rotation stays 350 and then wraps to -10. A
                    // reading of 30 with ROTATION_270 gives -60, because Java's % keeps the sign.
                    azimuth = (azimuth + getDisplayRotation(mContext)) % 360;

                    if (azimuth > 180f) azimuth -= 360;
                    else if (azimuth < -180f) azimuth += 360;
                    // A NaN heading fails this test because comparisons with NaN are false, so it
                    // goes on and is stored as 0.
                    if (Math.abs(this.azimuth - azimuth) < 3.0f) return;
                    this.azimuth = Float.isNaN(azimuth) ? 0 : azimuth;
                    if (null != marker) {
                        marker.setRotateAngle(360 - this.azimuth);
                    }
                    lastUpdateTime = System.currentTimeMillis();
                    break;
            }
        }
    }

    /**
     * ROTATION_270 maps to -90 rather than 270, and any unlisted value maps to 0.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }

        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
