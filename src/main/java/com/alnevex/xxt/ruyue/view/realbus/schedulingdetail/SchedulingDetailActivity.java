/*
 * Hosts the stop details screen for one bus: launch puts the display name, bus id, sub-route id
 * and bus type into the intent, and onCreate copies them into a new SchedulingDetailFragment,
 * which it adds under its class name as the tag. As in the list activity, a fragment the system
 * has already restored is reused, so the intent is read only on first creation. The status bar is
 * tinted white each time.
 */
package com.alnevex.xxt.ruyue.view.realbus.schedulingdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class SchedulingDetailActivity extends BaseActivity {

    public static void launch(Context context, String carNum, String busId,
                              String subId, int type) {
        Intent intent = new Intent(context, SchedulingDetailActivity.class);
        intent.putExtra("busid", busId);
        intent.putExtra("subid", subId);
        intent.putExtra("carname", carNum);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        SchedulingDetailFragment fragment = (SchedulingDetailFragment) getCurrentFragment();
        if (fragment == null) {
            String subId = getIntent().getStringExtra("subid");
            String id = getIntent().getStringExtra("busid");
            String carNum = getIntent().getStringExtra("carname");
            // A missing type falls back to 0, which the fragment later uses to pick the bus icon.
            final int type = getIntent().getIntExtra("type", 0);
            // newInstance takes the name, then the sub-route id, then the bus id, an order that
            // differs from the parameters of launch.
            fragment = SchedulingDetailFragment.newInstance(carNum, subId, id, type);
            addFragment(fragment, SchedulingDetailFragment.class.getName());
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
