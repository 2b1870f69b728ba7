/*
 * Hosts the alert list on its own screen. start launches it from any BaseActivity. onCreate paints
 * the status bar and toolbar white, sets the subtitle 提醒, and adds an AlertFragment only when no
 * current fragment is reported, so it is never added twice.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class AlertActivity extends BaseActivity {

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AlertActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Light status-bar icons exist only from Android M, so only there is light mode set; older
        // versions get 100 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));

        setToolbarOffset(2, 3);
        setSubtitle("提醒", 2);
        if ((AlertFragment) getCurrentFragment() == null) {
            addFragment(AlertFragment.newInstance(), AlertFragment.class.getName());
        }
    }
}
