/*
 * Hosts the login flow as a stack of fragments and adds LoginFragment on first creation. It also
 * makes the toolbar and status bar white. Callers open it plainly or for a result, and the result
 * helpers store the request code in a static field shared across the process. The toolbar back
 * arrow and the back key both close the screen when exactly one fragment is on the back stack;
 * otherwise they pass the event to the base class.
 */
package com.alnevex.xxt.ruyue.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity {
    /**
     * Static, so it holds the last request code passed to startForResult for the whole process. It
     * stays -1 until one of the startForResult helpers runs, and plain start leaves it unchanged.
     */
    public static int sRequestCode = -1;

    /** Result codes the login screens set on success. */
    public static final int RESULT_LOGIN_SUCCESS = RESULT_OK;
    /**
     * RESULT_FIRST_USER is the first code Android sets aside for app use, so this code (1) stays
     * distinct from RESULT_LOGIN_SUCCESS (RESULT_OK, -1).
     */
    public static final int RESULT_SYSTEM_UPDATE_SUCCESS = RESULT_FIRST_USER;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Stored before the launch so the value is already set when the login screens run.
        sRequestCode = requestCode;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        sRequestCode = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // If a current fragment already exists, as after recreation, no second LoginFragment is
        // added; the toolbar colour is set only on the branch that adds it.
        Fragment loginFragment = getCurrentFragment();
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragmentWithBackStack(loginFragment, "Login");
            setToolbarColor(getResources().getColor(R.color.background_white));
        }

        //6.0以上(包括6.0)，设置白色背景
        if (Build.VERSION.SDK_INT >= 23) {
            // 先设置白色背景
            StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 0);
            // Light mode gives dark status-bar icons on the white bar; here the third argument to
            // setColor is 0.
            StatusBarUtils.setLightMode(this);
        } else {
            // Light status-bar mode is not applied below API 23, so the bar gets the same white
            // with 100 as the third argument instead.
            StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white),
                    100);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //监听左上角的返回箭头
            case android.R.id.home:
                //看看Fragment的数量。如果是1，直接关闭界面。否则执行默认的返回处理
                int count = getSupportFragmentManager().getBackStackEntryCount();
                // LoginFragment is itself added to the back stack, so a count of 1 means only it
                // remains. Popping it would leave the activity empty, so the activity is finished
                // instead.
                if (count == 1) {
                    finish();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 监听按键
     *
     * @param keyCode 按键值
     * @param event 事件
     * @return 结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //同上
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // Same rule as the toolbar arrow: with one entry left, back closes the screen.
            if (count == 1) {
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
