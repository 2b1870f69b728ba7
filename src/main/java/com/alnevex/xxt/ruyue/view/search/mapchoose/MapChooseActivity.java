/*
 * Hosts a map place picker for callers waiting on a result. The direction passed to start travels
 * as the "select_startorend" extra. onCreate reads it, paints the toolbar and status bar white,
 * and hands it to MapChooseFragment.
 */
package com.alnevex.xxt.ruyue.view.search.mapchoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class MapChooseActivity extends BaseActivity {
    private int startOrEnd;

    /**
     * resultcode serves as the request code that the calling activity receives back in its
     * onActivityResult.
     */
    public static void start(Activity activity,int direction,int resultcode) {
        Intent intent = new Intent(activity, MapChooseActivity.class);
        intent.putExtra("select_startorend",direction);
        activity.startActivityForResult(intent,resultcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Defaults to 1 when the extra is missing.
        startOrEnd=getIntent().getIntExtra("select_startorend",1);
        setSubtitle("地图选址", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2,3);
        // From API 23 the white bar also switches to light mode; older versions pass 100 as
        // setColor's last argument instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        // A fragment is created only when getCurrentFragment returns null, so a recreated activity
        // does not stack a second one.
        MapChooseFragment fragment = (MapChooseFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = MapChooseFragment.newInstance(startOrEnd);
            addFragment(fragment, null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
