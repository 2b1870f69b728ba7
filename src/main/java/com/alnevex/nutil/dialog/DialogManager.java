/*
 * Shows short messages to the user as toasts through one shared instance made when the class
 * loads; the toast is always posted to the UI thread, so callers on worker threads may use it.
 */
package com.alnevex.nutil.dialog;

import android.app.Activity;
import android.widget.Toast;

/**
 * The library's messages to the user, shown on the given activity.
 */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** A short toast on activity; nothing when there is no activity or it is finishing. */
    public void showToast(final String message, final Activity activity) {
        // A finishing activity is skipped because its window is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
