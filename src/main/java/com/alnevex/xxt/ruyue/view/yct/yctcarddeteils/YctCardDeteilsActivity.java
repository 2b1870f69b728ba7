/*
 * Opens a screen that shows one card's details. start packs the card number and balance into the
 * intent under "card_number" and "money". onCreate styles the status bar and toolbar, then hosts a
 * YctDetailsFragment built from those same extras. The fragment is created only when
 * getCurrentFragment returns null, so after a recreation the existing fragment is reused rather
 * than added a second time.
 */
package com.alnevex.xxt.ruyue.view.yct.yctcarddeteils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class YctCardDeteilsActivity extends BaseActivity {
    public static void start(Fragment fragment,String cardNumber,String money) {
        Intent starter = new Intent(fragment.getContext(), YctCardDeteilsActivity.class);
        starter.putExtra("card_number",cardNumber);
        starter.putExtra("money",money);
        fragment.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // On API 23 and above the bar is set white with dark icons through setLightMode. On older
        // versions only the colour call runs, with 100 as its last argument instead of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white),0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("详情",2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2,3);
        YctDetailsFragment fragment = (YctDetailsFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = YctDetailsFragment.newInstance(getIntent().getStringExtra("card_number"),getIntent().getStringExtra("money"));
            addFragment(fragment, null);
        }
    }

}
