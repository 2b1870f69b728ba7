/*
 * Opens the manual top-up screen for one card: it styles the status bar and toolbar, then hosts a
 * YctChongZhiByHandFragment built from the card number. The number travels under the "card_number"
 * key in the intent and again in the fragment's arguments.
 */
package com.alnevex.xxt.ruyue.view.yct.yctchongzhibyhand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * 一卡通手动充值Activity
 */

public class YctChongZhiByHandActivity extends BaseActivity {
    //一卡通卡号
    private String cardNumber;

    /**
     * Starts the activity with the fragment's context. A null card number is allowed;
     * getStringExtra in onCreate then returns null.
     */
    public static void startFromFragment(Fragment fragment, String cardNumber) {
        Intent intent = new Intent(fragment.getContext(), YctChongZhiByHandActivity.class);
        intent.putExtra("card_number", cardNumber);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        cardNumber = getIntent().getStringExtra("card_number");
        //增加沉浸
        if (Build.VERSION.SDK_INT >= 23) {
            // Light status bar icons exist from API 23, so setLightMode is called only there.
            // Older versions get the white colour with a third argument of 100 instead of 0.
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        setSubtitle("充值", 2);

        setToolbarColor(getResources().getColor(R.color.background_white));

        setToolbarOffset(2, 3);

        // A fragment is created and added only when getCurrentFragment returns null, so an
        // existing one is kept rather than added twice.
        YctChongZhiByHandFragment fragment = (YctChongZhiByHandFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = YctChongZhiByHandFragment.newInstance(cardNumber);
            addFragment(fragment, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
