/*
 * Hosts SpeechSearchFragment and decides what happens to the recognized text through the boolean
 * NEEDFINISH extra. startForResult sets it true, so the fragment returns the text to the caller as
 * an activity result; startWithoutFinish sets it false, so the fragment opens the search page
 * itself. onCreate styles a white status bar and toolbar and adds the fragment only when none is
 * current.
 */
package com.alnevex.xxt.ruyue.view.search.speechsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 语音搜索页面
 */

public class SpeechSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // Light status bar icons are requested only from API 23 up; older versions get 100 rather
        // than 0 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        setSubtitle("语音搜索", 2); //标题
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        SpeechSearchFragment fragment = (SpeechSearchFragment) getCurrentFragment();
        if (fragment == null) {
            // Create the fragment
            fragment = SpeechSearchFragment.newInstance(getIntent().getBooleanExtra("NEEDFINISH",true));
            replaceFragment(fragment, SpeechSearchFragment.class.getName());
        }
    }

    /**
     * 启动语音搜索Activity
     *
     * @param context
     */
    public static void startWithoutFinish(Context context) {
        Intent starter = new Intent(context, SpeechSearchActivity.class);
        starter.putExtra("NEEDFINISH",false);
        context.startActivity(starter);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SpeechSearchActivity.class);
        starter.putExtra("NEEDFINISH",true);
        activity.startActivityForResult(starter,requestCode);
    }
}
