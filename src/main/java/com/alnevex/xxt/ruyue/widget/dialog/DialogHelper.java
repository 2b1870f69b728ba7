/*
 * Keeps one shared helper that remembers the most recent FragmentActivity for display queries and
 * creates AlertDialogs that are already showing. getInstance replaces the stored activity on every
 * call, so getDisplay answers for whichever activity was passed last. createDialog uses its own
 * activity argument instead of the stored one.
 */
package com.alnevex.xxt.ruyue.widget.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.WindowManager;

public class DialogHelper {
    private FragmentActivity activity;
    private WindowManager m;
    private Display d;

    public Display getDisplay() {
        m = activity.getWindowManager();
        d = m.getDefaultDisplay();
        return d;
    }

    public static DialogHelper instance = null;

    /**
     * Creates the helper on first use, then overwrites its activity on every call, including later
     * ones.
     */
    public static DialogHelper getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new DialogHelper();
        }

        instance.setActivity(activity);
        return instance;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null if building or showing throws; cancelable governs the back key, while outside
     * touches never close the dialog.
     */
    public AlertDialog createDialog(Activity activity, boolean cancelable) {
        AlertDialog dialog = null;
        try {
            dialog = new AlertDialog.Builder(activity).create();
            // Shown before any further setup because AlertDialog installs its own layout when
            // first shown; callers such as DoubleButtonDialog replace the window content only
            // after that.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
        } catch (Exception e) {
        }
        return dialog;
    }
}
