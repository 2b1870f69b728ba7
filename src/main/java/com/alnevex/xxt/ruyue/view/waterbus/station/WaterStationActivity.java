/*
 * Shows a single water-bus station screen. start() packs the station id, name and coordinates into
 * an Intent. onCreate reads them back, styles a white status bar and toolbar with the station name
 * as subtitle, and passes the values to a WaterStationFragment. The fragment is added only when
 * the base activity reports no current fragment.
 */
package com.alnevex.xxt.ruyue.view.waterbus.station;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class WaterStationActivity extends BaseActivity {

    /**
     * Returns without doing anything when stationId is null or empty, so this screen is never
     * opened without an id. The four extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, String stationId, String stationName, double stationLat, double stationLon) {
        if (!TextUtils.isEmpty(stationId)) {
            Intent intent = new Intent(context, WaterStationActivity.class);
            intent.putExtra("station_id", stationId);
            intent.putExtra("station_lat", stationLat);
            intent.putExtra("station_lon", stationLon);
            intent.putExtra("station_name", stationName);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // The light-mode call, which gives dark status bar icons, is made only from API 23, the
        // level that supports it. Below that, only the colour is set, with 100 instead of 0 as the
        // last argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        String stationName = getIntent().getStringExtra("station_name");
        setSubtitle(stationName, 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        String stationId = getIntent().getStringExtra("station_id");
        // A missing coordinate reads as 0.
        double stationLat = getIntent().getDoubleExtra("station_lat", 0);
        double stationLon = getIntent().getDoubleExtra("station_lon", 0);

        // A fragment the base activity already holds is kept as it is. This avoids adding a second
        // WaterStationFragment on top of it.
        WaterStationFragment fragment = (WaterStationFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = WaterStationFragment.newInstance(stationId, stationName, stationLat, stationLon);
            replaceFragment(fragment, WaterStationFragment.class.getName());
        }
    }
}
