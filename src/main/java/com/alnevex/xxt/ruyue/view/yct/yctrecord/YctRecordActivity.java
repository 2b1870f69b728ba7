/*
 * Opens the card's top-up history. A caller passes a card number in the "car_number" extra. The
 * activity styles its status bar and toolbar as the manual top-up screen does, then hosts a
 * YctRecordFragment given that number.
 */
package com.alnevex.xxt.ruyue.view.yct.yctrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * 一卡通充值记录界面
 */

public class YctRecordActivity extends BaseActivity {
    /**
     * Starts the activity from any context and stores the number under "car_number", the key
     * onCreate reads back.
     */
    public static void launch(Context context, String carNumber) {
        Intent intent = new Intent(context, YctRecordActivity.class);
        intent.putExtra("car_number", carNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        //增加沉浸
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("充值明细", 2);

        setToolbarColor(getResources().getColor(R.color.background_white));

        setToolbarOffset(2, 3);

        // The fragment is built from the extra only when getCurrentFragment returns null, so an
        // existing fragment is kept.
        YctRecordFragment fragment = (YctRecordFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = YctRecordFragment.newInstance(getIntent().getStringExtra("car_number"));
            addFragment(fragment, null);
        }
    }

}
