/*
 * Opens the new-requirement screen. launch starts it with an explicit Intent. onCreate sets the
 * shared base layout and subtitle, adds a NewRequireFragment unless one is already present, and
 * paints the status bar and toolbar white.
 */
package com.alnevex.xxt.ruyue.view.information.comment.newrequire;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class NewRequireActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewRequireActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSubtitle("新需求", 2);
        NewRequireFragment fragment = (NewRequireFragment) getCurrentFragment();
        // Skipping the add when a fragment is found keeps a restored activity from holding two
        // copies.
        if (fragment == null) {
            addFragment(NewRequireFragment.create(), null);
        }

        // Light status bar icons are only available from Android 6.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            // Light mode cannot be requested before Android 6.0, so only the colour is set, with
            // 100 as the third argument instead of 0.
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }
}
