/*
 * Hosts the 羊城通 top-up screen. start() launches it with an explicit intent that carries no extras.
 * onCreate sets the shared base layout and title, then adds a new RechargeFragment only when
 * getCurrentFragment() returns null, so an existing fragment is reused instead of stacked.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 描述：羊城通充值页活动
 */

public class RechargeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle("羊城通充值");

        // 设置碎片
        RechargeFragment fragment = (RechargeFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = RechargeFragment.newInstance();
            addFragment(fragment, null);
        }
    }
}
