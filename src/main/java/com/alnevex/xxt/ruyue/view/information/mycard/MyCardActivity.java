/*
 * Opens the coupon-card screen, either with a coupon list passed in the intent under "data" or
 * without one. onCreate styles the status bar and toolbar white and sets the subtitle. It then
 * adds a MyCardFragment only when none is current: built from the passed list if there is one,
 * otherwise empty so that it fetches the coupons itself.
 */
package com.alnevex.xxt.ruyue.view.information.mycard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;
import com.ykrank.library.StatusBarUtils;

import java.util.ArrayList;

public class MyCardActivity extends BaseActivity {
    public MyCardActivity() {
    }

    public static void startWithCoupons(Context context, ArrayList<CouponCardModel> data) {
        Intent intent = new Intent(context, MyCardActivity.class);
        // start sets no "data" extra, and onCreate treats that the same way as a null list.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCardActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        this.setSubtitle("卡券", 2);
        this.setToolbarColor(this.getResources().getColor(R.color.background_white));
        this.setToolbarOffset(2, 3);
        // On recreation this can return the existing fragment. The first test then fails, and the
        // else branch adds nothing, whatever the extra holds.
        MyCardFragment fragment = (MyCardFragment)this.getCurrentFragment();
        // Without passed coupons the fragment loads them itself.
        if ((this.getIntent() == null || (ArrayList)this.getIntent().getParcelableArrayListExtra("data") == null) && fragment == null) {
            // Both branches tag the fragment with its class name.
            this.addFragment(MyCardFragment.newEmptyInstance(), MyCardFragment.class.getName());
        } else {
            // This is also reached when a fragment already exists. data is then read but unused,
            // since nothing is added.
            ArrayList<CouponCardModel> data = this.getIntent().getParcelableArrayListExtra("data");
            if (fragment == null) {
                this.addFragment(MyCardFragment.newInstance(data), MyCardFragment.class.getName());
            }
        }

    }
}
