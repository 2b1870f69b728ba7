/*
 * Hosts TranslateResultFragment in the shared base layout, building it from the intent's plan
 * list, endpoint names and coordinates, and tints the status bar white.
 */
package com.alnevex.xxt.ruyue.view.translate;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;

/**
 * 线路结果页
 */

public class TranslateResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // An existing fragment, such as one restored after recreation, is kept so that a second
        // copy is not added.
        TranslateResultFragment fragment = (TranslateResultFragment) getCurrentFragment();
        if (fragment == null) {
            // The extra keys match the ones the fragment's arguments and the presenter read back.
            addFragment(TranslateResultFragment.newInstance(
                    getIntent().<TranslateResultModel>getParcelableArrayListExtra(
                            "translation_data"),
                    getIntent().getStringExtra("translation_start"),
                    getIntent().getStringExtra("translation_end"),
                    getIntent().getParcelableExtra(
                            "translation_start_latlon"),
                    getIntent().getParcelableExtra(
                            "translation_end_latlon")), null);
        }
        // From Android M up, the status bar is made white and switched to light mode; older
        // versions get only the colour call, with a different third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat
                    .getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat
                    .getColor(this, R.color.background_white), 100);
        }
    }
}
