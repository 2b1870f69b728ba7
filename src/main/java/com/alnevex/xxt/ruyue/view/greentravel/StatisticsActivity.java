/*
 * Hosts the green-travel detail screen: it gives the toolbar and status bar a white color and a
 * subtitle, then places a StatisticsFragment in the base layout, reusing the one
 * getCurrentFragment returns if there is one.
 */
package com.alnevex.xxt.ruyue.view.greentravel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 绿色出行-明细
 */

public class StatisticsActivity extends BaseActivity {
    /**
     * Launches this activity with a plain intent and no extras, since StatisticsFragment needs no
     * arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StatisticsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSubtitle("明细", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        // From Android M (API 23) on, setColor gets 0 and setLightMode is also called. Older
        // versions get 100 and no setLightMode call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        }else {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 100);
        }

        // The cast assumes the current fragment, when there is one, is a StatisticsFragment. A new
        // one is added under its class name only when none is returned, so an existing one is not
        // added a second time.
        StatisticsFragment fragment = (StatisticsFragment) getCurrentFragment();

        if (fragment == null) {
            fragment = StatisticsFragment.newInstance();
            addFragment(fragment, StatisticsFragment.class.getName());
        }
    }
}
