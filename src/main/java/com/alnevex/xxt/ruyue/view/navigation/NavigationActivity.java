/*
 * Hosts the trip-navigation screen around a single NavigationFragment. launch packs a bus line and
 * a navigation model into the Intent, and onCreate reads them back under the same two keys.
 * onCreate then styles the status bar and toolbar white and hands both values to the fragment. The
 * fragment is created only when getCurrentFragment returns null, so when one is already attached
 * no second copy is added.
 */
package com.alnevex.xxt.ruyue.view.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.ykrank.library.StatusBarUtils;

/**
 * 行程导航页
 */
public class NavigationActivity extends BaseActivity {

    /**
     * The extra keys written here must match the keys onCreate reads back, or the fragment
     * receives null for that value.
     */
    public static void launch(Context context, BusLineItem item, NavigationModel model) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("arge_busline", item);
        intent.putExtra("arge_model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // On API 23 and up the color is set with a final argument of 0 and light mode is turned
        // on. Older versions get no light mode and pass 100 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//api>=23
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));

        NavigationModel model = getIntent().getParcelableExtra("arge_model");
        BusLineItem lineItem = getIntent().getParcelableExtra("arge_busline");

        // getCurrentFragment is non-null when a fragment is already attached, and then addFragment
        // is skipped.
        NavigationFragment fragment = (NavigationFragment) getCurrentFragment();
        if (fragment == null) {
            addFragment(NavigationFragment.newInstance(lineItem, model), NavigationFragment.FRAGMENT_TAG);
        }
    }
}
