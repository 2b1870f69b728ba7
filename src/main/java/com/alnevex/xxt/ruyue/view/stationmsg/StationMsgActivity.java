/*
 * Opens the station detail screen and hosts its one fragment. launch puts the station id and name
 * into intent extras, and onCreate reads them back, colours the status bar and adds a
 * StationMsgFragment built from them.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class StationMsgActivity extends BaseActivity {
    /**
     * Does nothing when station_id is null or empty, so the screen is never opened without an id.
     */
    public static void launch(Context context, String station_id, String station_name) {
        if (!TextUtils.isEmpty(station_id)) {
            Intent intent = new Intent(context, StationMsgActivity.class);
            intent.putExtra("station_name", station_name);
            intent.putExtra("station_id", station_id);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // API 23 and above get a white status bar in light mode; older versions get only the
        // colour call, with 100 instead of 0 as the last argument.
        if (Build.VERSION.SDK_INT >= 23) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }


        String station_id = getIntent().getStringExtra("station_id");
        String station_name = getIntent().getStringExtra("station_name");
        StationMsgFragment station_msg_fragment = (StationMsgFragment) getCurrentFragment();
        // A fragment that is already present is kept, so a second StationMsgFragment is not added
        // on top of it.
        if (station_msg_fragment == null) {
            addFragment(StationMsgFragment.newInstance(station_id, station_name), null);
        }
    }
}
