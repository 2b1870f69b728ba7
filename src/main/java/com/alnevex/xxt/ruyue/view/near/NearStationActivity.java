/*
 * Opens a screen listing nearby stations and routes. start packs two lists into the launching
 * Intent. onCreate sets up the white toolbar and status bar, reads the lists back and hands them
 * to a NearStationFragment. The extra keys written in start must match the ones read in onCreate.
 */
package com.alnevex.xxt.ruyue.view.near;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.NearStationModel;
import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;
import com.ykrank.library.StatusBarUtils;

import java.util.ArrayList;

/**
 * 近边站点浏览窗口
 */
public class NearStationActivity extends BaseActivity {
    private ArrayList<NearStationModel> stationList = new ArrayList<>();
    private ArrayList<StationMsgModel> routeList = new ArrayList<>();

    /**
     * The keys "station_data" and "route_data" must match the reads in onCreate. Either list may
     * be null; the fragment skips a null list just like an empty one.
     */
    public static void start(Context context, ArrayList<NearStationModel> data, ArrayList<StationMsgModel> data2) {
        Intent intent = new Intent(context, NearStationActivity.class);
        intent.putExtra("station_data", data);
        intent.putExtra("route_data", data2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        setSubtitle("周边站台", 0x02);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(0x02, 0x03);

        // Dark status bar icons (setLightMode) exist only from Android M. Older versions get the
        // same white colour, with 100 instead of 0 as the third argument.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        }else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        stationList = getIntent().getParcelableArrayListExtra("station_data");
        routeList = getIntent().getParcelableArrayListExtra("route_data");

        // A new fragment is built only when none is current, so a fragment already attached to the
        // activity is not added a second time.
        NearStationFragment fragment = (NearStationFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = NearStationFragment.newInstance(stationList,routeList);
            addFragment(fragment, null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
