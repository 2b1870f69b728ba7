/*
 * Hosts the route correction flow. start packs a route id and name into the intent. onCreate
 * styles the status bar and toolbar and adds a CorrectionFragment built from those extras. The
 * home arrow and back key close the activity when only that first fragment remains on the back
 * stack.
 */
package com.alnevex.xxt.ruyue.view.correction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * @Description 纠错activity
 */

public class CorrectionActivity extends BaseActivity {
    /**
     * The extra keys "route_id" and "route_name" must match the ones read in onCreate; the routeNo
     * argument is stored under "route_name".
     */
    public static void start(Context context, String routeId, String routeNo) {
        Intent intent = new Intent(context, CorrectionActivity.class);
        intent.putExtra("route_id", routeId);
        intent.putExtra("route_name", routeNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 60);

        setSubtitle("线路纠错", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        // A new fragment is added only when no current fragment exists, so a fragment already
        // present, such as one restored after recreation, is not added a second time.
        CorrectionFragment fragment = (CorrectionFragment) getCurrentFragment();
        String routeId = getIntent().getStringExtra("route_id");
        String routeName = getIntent().getStringExtra("route_name");
        if (fragment == null) {
            addFragmentWithBackStack(CorrectionFragment.newInstance(routeId, routeName), "subway");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // A count of 1 means only the first CorrectionFragment is on the back stack, so
                // the activity finishes. With a count of 2, for example a SendCorrectionFragment
                // on top, the base class handles the press.
                int i = getSupportFragmentManager().getBackStackEntryCount();
                if (i == 1) {
                    finish();
                } else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case (KeyEvent.KEYCODE_BACK):
                // Same back stack rule as the toolbar home arrow, so the hardware back key and the
                // arrow behave alike.
                int i = getSupportFragmentManager().getBackStackEntryCount();
                if (i == 1) {
                    finish();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
