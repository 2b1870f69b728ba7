/*
 * Hosts the scheduling list screen: launch packs a bus number, start and end station names and a
 * list of StationBusModel into the intent, and onCreate unpacks them into a new
 * SchedulingFragment. The fragment is built only when getCurrentFragment returns null, so a
 * fragment the system restores after recreation keeps its own arguments and is not replaced. The
 * status bar is tinted white on every creation, with dark status icons from API 23.
 */
package com.alnevex.xxt.ruyue.view.realbus.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.view.BaseActivity;

import java.util.ArrayList;

public class SchedulingActivity extends BaseActivity {

    public static void launch(Context context, String carNum, String startStation,
                              String endStation, ArrayList<StationBusModel> models) {
        // The extra keys title, start, end and model must match the ones onCreate reads back; a
        // mismatched key gives the fragment null values with no error, since getStringExtra
        // returns null for a missing key.
        Intent intent = new Intent(context, SchedulingActivity.class);
        intent.putExtra("title", carNum);
        intent.putExtra("start", startStation);
        intent.putExtra("end", endStation);
        // Read back with getParcelableArrayListExtra, so StationBusModel must be Parcelable and
        // this call resolves to the Parcelable list overload of putExtra.
        intent.putExtra("model", models);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        SchedulingFragment fragment = (SchedulingFragment) getCurrentFragment();
        if (fragment == null) {
            String carNum = getIntent().getStringExtra("title");
            String startStation = getIntent().getStringExtra("start");
            String endStation = getIntent().getStringExtra("end");
            ArrayList<StationBusModel> models = getIntent().getParcelableArrayListExtra("model");
            fragment = SchedulingFragment.newInstance(carNum, startStation, endStation, models);
            addFragment(fragment, null);
        }
        // Light status bar from API 23, otherwise a semi-transparent bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),
                    0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),
                    100);
        }
    }

}
