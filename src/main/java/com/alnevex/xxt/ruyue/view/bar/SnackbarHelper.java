/*
 * Shows short snackbars on a given view with a green background.
 */
package com.alnevex.xxt.ruyue.view.bar;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;

public final class SnackbarHelper {

    private View mView;
    private Snackbar snackbar;

    public SnackbarHelper (@NonNull View view) {
        mView = view;
    }


    public void show (CharSequence s) {
        // Each call builds a new snackbar and replaces the stored one.
        snackbar = Snackbar.make(mView, s, Snackbar.LENGTH_SHORT);
        tintBackground(snackbar, App.getInstance()
                .getResources()
                .getColor(R.color.color_green));

        snackbar.show();
    }

    /*************************************
     * 设置Snackbar的背景色
     ************************************/
    public static void tintBackground (Snackbar snackbar, int color) {
        // Colors the snackbar's root view, skipping it when null.
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

}
