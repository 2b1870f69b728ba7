/*
 * Hosts the vote-to-open route screen. On creation it tints the status bar green, gives the
 * toolbar a white background and the "线路信息" subtitle, and places a DemandVoteOpenFragment in the
 * activity_base layout.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_vote_open;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandFragment;

/**
 * 定制公交：开通投票页
 */

public class DemandVoteOpenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // From API level M the status bar gets the colour with a 0 third argument plus light mode;
        // older levels get the same colour with 100 and no light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_green), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_green),100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        setSubtitle("线路信息",2);
        DemandVoteOpenFragment fragment = (DemandVoteOpenFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = DemandVoteOpenFragment.newInstance();
            addFragment(fragment, DiyDemandFragment.class.getName());
        }

    }
}
