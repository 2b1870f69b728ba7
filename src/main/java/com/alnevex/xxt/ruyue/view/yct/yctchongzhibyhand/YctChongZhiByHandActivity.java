package com.alnevex.xxt.ruyue.view.yct.yctchongzhibyhand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.a_2;

/**
 * 一卡通手动充值Activity
 */

public class YctChongZhiByHandActivity extends BaseActivity {
    //一卡通卡号
    private String cardNumber;

    /**
     * The card number travels under the key "card_number", which onCreate reads back; both sides
     * must use the same key.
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
            a_2.b(this, ContextCompat.getColor(this, R.color.background_white), 0);
            a_2.l(this);
        } else {
            a_2.b(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        initToolbar("充值", 2);

        setToolbarBackground(getResources().getColor(R.color.background_white));

        setToolbarStyle(2, 3);

        // Looking for an existing content fragment first avoids adding a second copy when the
        // activity is recreated and the fragment is restored.
        YctChongZhiByHandFragment fragment = (YctChongZhiByHandFragment) getContentFragment();
        if (fragment == null) {
            fragment = YctChongZhiByHandFragment.newInstance(cardNumber);
            addContentFragment(fragment, null);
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
