/*
 * Hosts the custom-demand form. start launches it from any context with a plain intent, and
 * onCreate tints the status bar white, sets the "发起定制" toolbar subtitle and adds a
 * DiyDemandFragment to the activity_base layout.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.diydemand;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 定制公交：发起定制
 */

public class DiyDemandActivity extends BaseActivity {

    public static void start(Context caller) {
        Intent intent = new Intent(caller, DiyDemandActivity.class);
        // No extras are sent; the fragment starts from an empty form.
        caller.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        setSubtitle("发起定制",2);
        // A fragment already returned by getCurrentFragment is kept; a new DiyDemandFragment is
        // added under its class name only when there is none.
        DiyDemandFragment fragment = (DiyDemandFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = DiyDemandFragment.newInstance();
            addFragment(fragment, DiyDemandFragment.class.getName());
        }
    }
}
