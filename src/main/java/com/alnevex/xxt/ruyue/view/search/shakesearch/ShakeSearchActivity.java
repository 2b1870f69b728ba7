/*
 * Hosts the shake-search result list: start() packs a ShakeSearchModel into the launch Intent
 * under "model", and onCreate styles a white status bar and toolbar, reads that model back and
 * hands it to a ShakeSearchFragment. The fragment is added only when none is current, so a
 * recreated activity keeps the restored one instead of stacking a second.
 */
package com.alnevex.xxt.ruyue.view.search.shakesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;

/**
 * 摇一摇搜索结果页面
 */
public class ShakeSearchActivity extends BaseActivity {

    public static void start(Context context, ShakeSearchModel model) {
        Intent intent = new Intent(context, ShakeSearchActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        
        // Light status bar icons are requested only from API 23 up; older versions get the same
        // white color with 100 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),100);
        }
        setSubtitle("搜索结果",2);
        setToolbarOffset(2,3);
        setToolbarColor(getResources().getColor(R.color.background_white));

        final ShakeSearchModel model = getIntent().getParcelableExtra("model");

        ShakeSearchFragment fragment = (ShakeSearchFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = ShakeSearchFragment.newInstance(model);
            addFragment(fragment, ShakeSearchFragment.class.getName());
        }
    }
}
