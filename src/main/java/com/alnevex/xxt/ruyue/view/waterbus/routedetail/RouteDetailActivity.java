/*
 * Hosts RouteDetailFragment for one water-bus route and direction. Both strings pass from the
 * intent into the fragment's arguments under the same keys. The toolbar and status bar are styled
 * white in the same way as on the route list.
 */
package com.alnevex.xxt.ruyue.view.waterbus.routedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * 水巴线路详情页
 */
public class RouteDetailActivity extends BaseActivity {

    public static void start(Context context, String routeId, String direction) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        // The "routederail" key spelling must match what onCreate and RouteDetailFragment read;
        // changing it on one side only would lose the extras.
        intent.putExtra("routederail_id", routeId);
        intent.putExtra("routederail_direction", direction);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        // A fragment already attached after recreation is kept. A new one is only made when none
        // is present, and it is tagged with its class name.
        RouteDetailFragment fragment = (RouteDetailFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = RouteDetailFragment.newInstance(getIntent().getStringExtra("routederail_id"),
                    getIntent().getStringExtra("routederail_direction"));
            replaceFragment(fragment, RouteDetailFragment.class.getName());
        }
    }
}
