/*
 * Shows a confirm dialog with the stored message and OK and Cancel buttons. Each button forwards
 * to the matching callback of listener along with this fragment. The message and listener must
 * both be set before the dialog is created and a button is pressed.
 */
package com.alnevex.xxt.ruyue.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class NoticeDialogFragment extends DialogFragment {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is built. It defaults to an
     * empty string.
     */
    private String message = "";

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Package-visible, so callers assign it directly. Both button handlers call it without a null
     * check.
     */
    ButtonListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    listener.onPositive(this);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // User cancelled the dialog
                    listener.onNegative(this);
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }


    /**
     * Both callbacks default to doing nothing, so a subclass overrides only the one it needs. Each
     * receives the fragment itself.
     */
    public static abstract class ButtonListener {
        protected void onPositive(DialogFragment dialog) {

        }

        protected void onNegative(DialogFragment dialog) {

        }
    }
}
