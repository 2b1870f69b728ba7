/*
 * Tints the status bar green, then hosts a DiyDemandFragment in a layout that has no toolbar. From
 * API 23 (M) it passes 0 as the tint's third argument and switches the status bar to light mode,
 * which the platform supports only from that level. Below API 23 it passes 100 instead. If the
 * base activity already reports a current fragment, for example after recreation, that fragment is
 * reused. Otherwise a new one is created and added, tagged with its class name.
 */
package com.alnevex.xxt.ruyue.view.custombus.demandmap;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandFragment;
import com.ykrank.library.StatusBarUtils;

public class DemandMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_no_toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_green), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_green), 100);
        }

        DiyDemandFragment diyDemandFragment = (DiyDemandFragment) getCurrentFragment();
        if (diyDemandFragment == null) {
            diyDemandFragment = DiyDemandFragment.newInstance();
            addFragment(diyDemandFragment, DiyDemandFragment.class.getName());
        }
    }
}
