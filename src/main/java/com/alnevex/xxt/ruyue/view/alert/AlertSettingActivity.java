/*
 * Picks the first screen of the alert editing flow from intent extras. The two static starters put
 * in the extras, and onCreate reads them back. An "alert" extra of 2 opens AlertSettingFragment on
 * an existing AlertModel and list position. Any other value, including the -1 default when the
 * extra is absent, opens StationSelectFragment for a route. The back key and the toolbar home
 * button both close the activity once only one back-stack entry is left.
 */
package com.alnevex.xxt.ruyue.view.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.alert.stationselect.StationSelectFragment;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;
import com.ykrank.library.StatusBarUtils;

public class AlertSettingActivity extends BaseActivity {

    /**
     * Start for update or add alert
     */
    public static void startForUpdate (Fragment f, AlertModel model, int position, int requestCode) {
        // Started through the fragment with startActivityForResult, so that fragment gets the
        // result. On success AlertSettingFragment sets result code 66 with the same
        // update_position.
        Intent i = new Intent(f.getContext(), AlertSettingActivity.class);
        i.putExtra("alert", 2);
        i.putExtra("update_position", position);
        i.putExtra("alert_model", model);
        f.startActivityForResult(i, requestCode);

    }

    /**
     * Start for create a new alert
     */
    public static void startForCreate (Context context, String routeId, String routeName, String end, String direction) {
        // Plain startActivity is used here, so the create flow returns no result to the caller.
        Intent i = new Intent(context, AlertSettingActivity.class);
        i.putExtra("alert", 1);
        i.putExtra("route_id", routeId);
        i.putExtra("name", routeName);
        i.putExtra("end", end);
        i.putExtra("direction", direction);
        context.startActivity(i);
    }


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Intent i = getIntent();
        // Only the value 2 selects update mode, and each branch reads the keys set by its matching
        // starter.
        if (getIntent().getIntExtra("alert", -1) == 2) {

            final AlertModel model = i.getParcelableExtra("alert_model");
            final int position = i.getIntExtra("update_position", -1);

            Fragment f = getCurrentFragment();
            // A fragment is added only when getCurrentFragment() returns null. Otherwise the
            // fragment already present is left in place.
            if (null == f) {
                addFragmentWithBackStack(AlertSettingFragment.newInstance(model, position), AlertSettingFragment.FRAGMENT_TAG);
            }
        } else {
            Fragment f = getCurrentFragment();
            final String routeId = i.getStringExtra("route_id");
            final String routeName = i.getStringExtra("name");
            final String end = i.getStringExtra("end");
            final String direction = i.getStringExtra("direction");
            if (null == f) {
                addFragmentWithBackStack(StationSelectFragment.newInstance(routeId, routeName, end, direction),
                        StationSelectFragment.TAG);
            }
        }
        // Light status bar mode is applied only from API 23. Older versions skip it and pass 100
        // instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With more than one entry the case falls through to default, and the superclass
                // handles home.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With one entry left, finishing here keeps the default back handling from popping the
            // only fragment. With more entries the default handling runs.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
