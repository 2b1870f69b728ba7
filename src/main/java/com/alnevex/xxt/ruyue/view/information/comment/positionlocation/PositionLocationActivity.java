/*
 * Hosts the position-location screen. start launches it, and onCreate inflates the shared base
 * layout and attaches a PositionLocationFragment when none is present. It then paints the status
 * bar and toolbar white.
 */
package com.alnevex.xxt.ruyue.view.information.comment.positionlocation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class PositionLocationActivity extends BaseActivity {
    public PositionLocationActivity() {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PositionLocationActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        // A fragment is added only when getCurrentFragment returns null, so a screen that already
        // holds one does not get a second.
        if ((PositionLocationFragment) this.getCurrentFragment() == null) {
            this.addFragment(PositionLocationFragment.newInstance(), null);
        }

        // Light mode, which gives dark status-bar icons, is set only from API 23, where the
        // platform supports it. Older versions pass 100 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        this.setToolbarColor(this.getResources().getColor(R.color.background_white));
        this.setToolbarOffset(2, 3);
    }
}
