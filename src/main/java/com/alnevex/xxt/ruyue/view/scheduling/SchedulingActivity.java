/*
 * Opens the bus scheduling screen for a route. The static start method packs a title, start and
 * end text and a list of StationBusModel into the intent. onCreate then unpacks them into a
 * SchedulingFragment inside the shared base layout and paints the status bar white, using
 * different StatusBarUtils calls depending on the API level.
 */
package com.alnevex.xxt.ruyue.view.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

import java.util.ArrayList;

public class SchedulingActivity extends BaseActivity {

    /**
     * The extra keys written here must match the ones onCreate reads back; renaming a key on only
     * one side leaves the fragment with null values.
     */
    public static void start(Context context,String title,String start,String end,ArrayList<StationBusModel> arrayList){
        Intent intent=new Intent(context,SchedulingActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("start",start);
        intent.putExtra("end",end);
        intent.putExtra("model",arrayList);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        SchedulingFragment schedulingFragment = (SchedulingFragment)
                getCurrentFragment();

        // A fragment is built only when none is present, so a recreated activity keeps the one it
        // already has instead of adding a second.
        if (schedulingFragment == null) {
            // Create the fragment
            schedulingFragment = SchedulingFragment.newInstance(getIntent().getStringExtra("title"),
                    getIntent().getStringExtra("start"),
                    getIntent().getStringExtra("end"),
                    getIntent().getParcelableArrayListExtra("model"));
            // Add the fragment to the layout
            addFragment(schedulingFragment, null);
        }

        int mStatusLayoutId = 100;
        int mStatusTextColor = ContextCompat.getColor(this,
                R.color.background_white);
        // Light mode, which Android offers from API 23, is requested only on that branch; older
        // devices get the colour call alone, with 100 rather than 0 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, mStatusTextColor,
                    0);
            StatusBarUtils.setLightMode(this);
        }
        else {
            StatusBarUtils.setColor(this, mStatusTextColor,
                    mStatusLayoutId);
        }
    }
}
