/*
 * Hosts a single CustomBusFragment in a toolbar-less layout and passes on the tab chosen by the
 * caller. A new intent only updates the fragment's selectedTab field. The switch to that tab then
 * happens when the fragment resumes.
 */
package com.alnevex.xxt.ruyue.view.custombus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class CustomBusActivity extends BaseActivity {

    /**
     * Callers pass 0 for ticket, 1 for order and 2 for demand, the positions defined in
     * CustomBusFragment.
     */
    public static void startCustomBus(Context context, int tabIndex) {
        Intent intent = new Intent(context, CustomBusActivity.class);
        intent.putExtra(CustomBusFragment.EXTRA_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_toolbar);

        // 改变状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status-bar mode needs API 23, so only M and above get dark status icons; the
            // library call receives 0 here and 100 on older versions.
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        // When the activity is recreated the fragment may already be attached, and adding another
        // would stack two copies.
        CustomBusFragment customBusFragment = (CustomBusFragment) getCurrentFragment();
        // A missing extra defaults to 0, the ticket tab.
        int selectTabIndex = getIntent().getIntExtra(CustomBusFragment.EXTRA_TAB_INDEX, 0);

        if (customBusFragment == null) {
            addFragment(CustomBusFragment.newInstance(selectTabIndex), CustomBusFragment.class.getName());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CustomBusFragment customBusFragment = (CustomBusFragment) getCurrentFragment();
        int selectTabIndex = intent.getIntExtra(CustomBusFragment.EXTRA_TAB_INDEX, 0);
        if (customBusFragment != null) {
            // Only stores the index; the fragment's onResume, which runs after onNewIntent,
            // selects that tab.
            customBusFragment.selectedTab = selectTabIndex;
        }
    }
}
