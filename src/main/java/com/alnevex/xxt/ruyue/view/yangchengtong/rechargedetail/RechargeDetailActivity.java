/*
 * Hosts the 支付详情 screen. start() launches it with an explicit intent that carries no extras.
 * onCreate sets the shared base layout and title, then adds a new RechargeDetailFragment only when
 * getCurrentFragment() returns null, so an existing fragment is reused instead of stacked.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.rechargedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 描述：支付详情活动
 */

public class RechargeDetailActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle("支付详情");

        // 设置碎片
        RechargeDetailFragment fragment = (RechargeDetailFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = RechargeDetailFragment.newInstance();
            addFragment(fragment, null);
        }
    }
}
