/*
 * Runs the app's main screen. On creation it starts DaqService, colours the status bar white and
 * attaches a TravelMapFragment unless getCurrentFragment already returns one. Back presses use a
 * two-step exit: the first press shows a toast, and a second press within two seconds ends the
 * activity and the process.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.service.daq.DaqService;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * Time in ms of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it, because the current time is far past 2000.
     */
    private long lastBackPressTime = 0;

    public static void launch(Context c) {
        c.startActivity(new Intent(c, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_base_no_toolbar);

        startService(new Intent(this, DaqService.class));

        // Light status-bar mode needs API 23 (M), so only M and later use it, with a third
        // argument of 0. Older versions pass 100 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this,
                    ContextCompat.getColor(this, R.color.background_white), 100);
        }

        TravelMapFragment fragment = (TravelMapFragment) getCurrentFragment();
        // Because a new fragment is added only when none comes back, a second map fragment is
        // never stacked on one already attached.
        if(fragment == null) {
            fragment = TravelMapFragment.newInstance();
            addFragment(fragment, TravelMapFragment.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, presses at 10,000 and 11,500 ms: the first shows the toast and records
            // 10,000, and the second comes 1,500 ms later, so the app exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回按钮我就要走了哦！", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
