/*
 * Hosts the 支付成功 screen. start() launches it with an explicit intent that carries no extras.
 * onCreate sets the shared base layout and title, then adds a new RechargeSuccessFragment only
 * when getCurrentFragment() returns null, so an existing fragment is reused instead of stacked.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.rechargesuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 描述：支付成功活动
 */

public class RechargeSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle("支付成功");

        // 设置碎片
        RechargeSuccessFragment fragment = (RechargeSuccessFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = RechargeSuccessFragment.newInstance();
            addFragment(fragment, null);
        }
    }
}
