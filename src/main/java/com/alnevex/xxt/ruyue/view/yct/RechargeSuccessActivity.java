/*
 * Shows a recharge-success screen that holds a RechargeSuccessFragment, styled with a white status
 * bar and a fixed subtitle. It consumes the back key, so the close action that
 * RechargeSuccessFragment adds to the toolbar menu is the way off this screen.
 */
package com.alnevex.xxt.ruyue.view.yct;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class RechargeSuccessActivity extends BaseActivity {
    /**
     * Takes no extras; the screen needs no input data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Dark status bar icons are set only from API 23. Below that, only the colour is set, with
        // 100 as the last argument. Unlike the other screens, no toolbar offset is set.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("支付成功", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));

        // A new fragment is created only when none is current, so an existing one is not
        // duplicated.
        RechargeSuccessFragment rechargeSuccessFragment = (RechargeSuccessFragment) getCurrentFragment();
        if (rechargeSuccessFragment==null){
            rechargeSuccessFragment = RechargeSuccessFragment.newInstance();
            replaceFragment(rechargeSuccessFragment,null);
        }
    }

    /**
     * Only a back key-down event is consumed. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
