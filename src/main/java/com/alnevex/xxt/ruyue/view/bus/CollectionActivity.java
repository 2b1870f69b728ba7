/*
 * Shows a QueryFragment under the subtitle 我的收藏 on a white status bar and toolbar. The fragment is
 * added only when no current fragment is reported, so it is not added twice. start launches the
 * screen from any BaseActivity.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class CollectionActivity extends BaseActivity {

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // From Android M the white bar gets dark icons through light mode. Earlier versions cannot
        // switch icon colour, so light mode is not set there and the third argument is 100 instead
        // of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));

        setToolbarOffset(2, 3);
        setSubtitle("我的收藏", 2);
        if ((QueryFragment) getCurrentFragment() == null) {
            addFragment(QueryFragment.newInstance(), QueryFragment.class.getName());
        }
    }
}
