/*
 * Opens the top-up payment screen for a card. start puts the card number, amount and order id into
 * the intent, and onCreate styles the bars and hosts a YctChongzhiFragment built from those extras
 * unless one is already present. Every extra key begins with a space, and the fragment reads its
 * arguments with the same spaced strings, so each copy of a key must match exactly.
 */
package com.alnevex.xxt.ruyue.view.yct.yctchongzhi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class YctChongzhiActivity extends BaseActivity {
    public static void start(Fragment fragment,String cardNumber,String money,String orderId) {
        Intent starter = new Intent(fragment.getContext(), YctChongzhiActivity.class);
        starter.putExtra(" yct_card_number",cardNumber);
        starter.putExtra(" yct_money",money);
        starter.putExtra(" yct_order_id",orderId);
        fragment.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // API 23 and above gets a white bar with dark icons; older versions get only the colour
        // call, with 100 as its last argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("羊城通充值",2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2,3);
        YctChongzhiFragment fragment = (YctChongzhiFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = YctChongzhiFragment.newInstance(getIntent().getStringExtra(" yct_card_number"),getIntent().getStringExtra(" yct_money"),getIntent().getStringExtra(" yct_order_id"));
            addFragment(fragment, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
