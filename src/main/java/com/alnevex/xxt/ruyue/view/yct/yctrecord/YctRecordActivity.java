package com.alnevex.xxt.ruyue.view.yct.yctrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.a_2;

/**
 * 一卡通充值记录界面
 */

public class YctRecordActivity extends BaseActivity {
    /**
     * The extra key is "car_number", not "card_number", and the fragment and newInstance use that
     * same spelling.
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
            a_2.b(this, ContextCompat.getColor(this, R.color.background_white), 0);
            a_2.l(this);
        } else {
            a_2.b(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        initToolbar("充值明细", 2);

        setToolbarBackground(getResources().getColor(R.color.background_white));

        setToolbarStyle(2, 3);

        // The fragment is only created when none is restored, which prevents duplicates after
        // recreation.
        YctRecordFragment fragment = (YctRecordFragment) getContentFragment();
        if (fragment == null) {
            fragment = YctRecordFragment.newInstance(getIntent().getStringExtra("car_number"));
            addContentFragment(fragment, null);
        }
    }

}
