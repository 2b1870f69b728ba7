/*
 * Registers each activity with the shared ActivityStack on creation and removes it on destruction.
 */
package com.alnevex.nutil.base;

import android.app.Activity;
import android.os.Bundle;

import com.alnevex.nutil.activity.ActivityStack;

/**
 * The base of the library's activities: each one is kept in ActivityStack while it lives, and is
 * the stack's current activity while it is in front.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the activity comes back to the front, so the stack's current
        // activity follows whichever activity the user sees.
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
