/*
 * Hosts the notice list screen: it sets the layout and subtitle, attaches a NoticeFragment, and
 * colors the status bar and toolbar.
 */
package com.alnevex.xxt.ruyue.view.information.notice;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class NoticeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setSubtitle("公告", 2);

        // A new fragment is created and added only when getCurrentFragment returns null, so a
        // fragment it already finds is not added a second time.
        NoticeFragment fragment = (NoticeFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = NoticeFragment.newInstance();
            addFragment(fragment, null);
        }
        // The light status bar mode is a platform feature from API 23 (M), so only that branch
        // enables it; older versions get the color with a different third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }
}
