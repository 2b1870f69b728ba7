/*
 * Builds an AlertDialog that cannot be cancelled and shows a permission message. Its positive
 * button opens this app's system details settings screen through startActivityForResult on the
 * host Activity or Fragment. The nested Builder collects the message, title, button texts,
 * negative listener and request code. build() passes these to the private constructor, which
 * creates the dialog at once, and show() only displays it.
 */
package com.alnevex.nutil.PermissionDispatcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 权限设置弹出框
 */
public class AppSettingsDialog {

    /**
     * Assigned in the constructor, so it is already non-null whenever show() runs.
     */
    private AlertDialog dialog;

    private AppSettingsDialog(@NonNull final Object host, @NonNull final Context context, @NonNull String message, @Nullable String title,
                              @Nullable String positiveButtonText, @Nullable String negativeButtonText,
                              @Nullable DialogInterface.OnClickListener negativeButtonListener, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);

        // Null or empty button texts fall back to the platform's OK and Cancel strings.
        String positiveText = TextUtils.isEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText;
        String negativeText = TextUtils.isEmpty(negativeButtonText) ? context.getString(android.R.string.cancel) : negativeButtonText;
        // Any code of zero or below is replaced by 16061. The Builder default of -1 therefore
        // becomes 16061, so the settings result always arrives with a positive code.
        final int settingsRequestCode = requestCode <= 0 ? 16061 : requestCode;

        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the details screen at the app that owns the given
                // context.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);

                launchSettingsForResult(host, intent, settingsRequestCode);
            }
        });
        // A null listener leaves the negative button with no action beyond closing the dialog.
        builder.setNegativeButton(negativeText, negativeButtonListener);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both blocked, so the dialog closes only through one
        // of its two buttons.
        dialog.setCancelable(false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void launchSettingsForResult(Object host, Intent intent, int requestCode) {
        // The result comes back to the host's onActivityResult with the chosen code. A host that
        // is none of these three types launches nothing.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Every setter returns the Builder for chaining. Any value left unset gets its default inside
     * the dialog constructor.
     */
    public static class Builder {

        private Object host;
        private Context mContext;
        private String mTitle;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonListener;
        /**
         * -1 means no code was chosen, and the dialog turns it into 16061.
         */
        private int requestCode = -1;

        public Builder(@NonNull Fragment fragment, @NonNull String strMsg) {
            host = fragment;
            // The context is read from the fragment when the Builder is created, not later when
            // build() runs.
            mContext = fragment.getContext();
            this.message = strMsg;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, mContext, message, mTitle,  positiveButtonText, negativeButtonText, negativeButtonListener, requestCode);
        }

    }

}
