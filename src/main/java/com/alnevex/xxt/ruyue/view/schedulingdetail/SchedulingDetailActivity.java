/*
 * Opens the stop detail screen for one bus. The start method packs the car name and two ids into
 * the intent. onCreate hands them to a SchedulingDetailFragment in the shared base layout, then
 * colours the status bar white the same way the scheduling screen does.
 */
package com.alnevex.xxt.ruyue.view.schedulingdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class SchedulingDetailActivity extends BaseActivity {

    /**
     * The keys written here must match those onCreate reads; busId comes before subId here, but
     * the fragment's newInstance takes them the other way round.
     */
    public static void start(Context context, String carName, String busId, String subId) {
        Intent intent = new Intent(context, SchedulingDetailActivity.class);
        intent.putExtra("busid", busId);
        intent.putExtra("subid", subId);
        intent.putExtra("carname", carName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        SchedulingDetailFragment schedulingFragment = (SchedulingDetailFragment)
                getCurrentFragment();

        // A fragment is built only when none is present, so recreation does not stack a second
        // one.
        if (schedulingFragment == null) {
            // Create the fragment
            String siteId = getIntent().getStringExtra("subid");
            String busId = getIntent().getStringExtra("busid");
            // The subid extra is passed as siteId; newInstance takes carName, siteId and busId in
            // that order.
            schedulingFragment = SchedulingDetailFragment
                    .newInstance(getIntent().getStringExtra("carname"), siteId, busId);
            // Add the fragment to the layout
            addFragment(schedulingFragment, null);
        }

        int mStatusLayoutId = 100;
        int mStatusTextColor = ContextCompat.getColor(this,
                R.color.background_white);
        // Light mode is requested only from API 23 on; older devices get the colour call alone,
        // with 100 in place of 0.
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
