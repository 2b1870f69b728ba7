/*
 * Hosts the wallet screen. It sets the base layout and subtitle, adds a WalletFragment only when
 * no current fragment exists, then colours the status bar and toolbar white.
 */
package com.alnevex.xxt.ruyue.view.information.wallet;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class WalletActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSubtitle("账户资产",2);

        WalletFragment walletFragment = (WalletFragment) getCurrentFragment();
        // Skipping the add when a fragment is already present keeps a second WalletFragment from
        // being stacked on the first.
        if (walletFragment == null) {
            walletFragment = walletFragment.newInstance();
            addFragment(walletFragment, null);
        }
        // Light status-bar mode is applied only on API 23 and above, the level where Android
        // supports it; older versions pass 100 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2,3);
    }
}
