/*
 * Hosts the settings screen. A fragment launches it for a result, and it records that request code
 * in a static field. On creation it attaches a settings fragment unless one is already present,
 * then colours the status bar and toolbar white.
 */
package com.alnevex.xxt.ruyue.view.information.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class SettingActivity extends BaseActivity {
    /**
     * Shared static rather than per-instance state. SettingFragment's logout passes it to
     * setResult as the result code, so startForResult(fragment, 5) followed by logout reports
     * result code 5 to the caller. If startForResult was never called it stays -1, the value of
     * RESULT_OK.
     */
    public static int requestCode = -1;
    public static void startForResult(Fragment fragment, int requestCode){
        Intent intent = new Intent(fragment.getContext(), SettingActivity.class);
        SettingActivity.requestCode = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Object fragment = getCurrentFragment();
        // A fragment is added only when getCurrentFragment finds none. This stops a second
        // settings fragment being stacked on the existing one.
        if(fragment == null) {
            addFragment(SettingFragment.newInstance(), null);
        }

        // Light status-bar mode (dark icons on a light bar) exists only from API 23, so older
        // versions get the same white with a different third argument and no light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        this.setToolbarColor(getResources().getColor(R.color.background_white));
        this.setToolbarOffset(2, 3);
    }

}
