/*
 * Hosts the feedback screen. It places a single CommentFragment in the base layout and styles the
 * status bar and toolbar white with the feedback subtitle.
 */
package com.alnevex.xxt.ruyue.view.information.comment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class CommentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // Adds the fragment only when none is present, so recreating the activity does not stack a
        // second copy.
        CommentFragment fragment = (CommentFragment) getCurrentFragment();
        if (fragment == null) {
            addFragment(CommentFragment.newInstance(), null);
        }

        // The light status-bar mode needs API 23 or later. Older versions get only the white
        // color, with 100 as the third argument instead of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("意见反馈", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }
}
