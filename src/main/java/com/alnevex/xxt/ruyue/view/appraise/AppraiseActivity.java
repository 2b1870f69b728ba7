/*
 * Hosts the feedback screen: start() puts the feedback model into the intent under "feedbackdata",
 * and onCreate styles the status bar and toolbar white, sets the subtitle, then adds an
 * AppraiseFragment built from that same model.
 */
package com.alnevex.xxt.ruyue.view.appraise;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;

public class AppraiseActivity extends BaseActivity {

    public static void start(Context context, AppRaiseModel feedbackModel) {
        Intent starter = new Intent(context, AppraiseActivity.class);
        starter.putExtra("feedbackdata", feedbackModel);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // From Android M on, the status bar gets the white color with 0 as third argument and
        // light mode; older versions get the same color with 100 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 100);
        }

        setSubtitle("意见反馈", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        addFragment(AppraiseFragment.newInstance((AppRaiseModel) getIntent().getParcelableExtra("feedbackdata")), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
