/*
 * Base for the app's fragments: it requires the host to be a BaseActivity and forwards title and
 * toolbar changes to it. Messages and errors go through the host's snackbar helper, or a toast
 * when there is none. An Rx CompositeSubscription lives from onAttach to onDetach, for subclasses
 * to collect their subscriptions in.
 */
package com.alnevex.xxt.ruyue.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.view.bar.SnackbarHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * Base Fragment of the application.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity activity;
    @Nullable
    protected SnackbarHelper contentHelper;
    protected CompositeSubscription subscriptions;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            contentHelper = activity.getContentHelper();
            subscriptions = new CompositeSubscription();
        } else {
            // Attaching to any other activity fails at once, so activity and subscriptions are set
            // on every attached instance.
            throw new IllegalStateException("Activity Should extends BaseActivity");
        }
    }

    @Override
    public void onDetach() {
        // clear() unsubscribes everything added during this attachment; a fresh composite is
        // created on the next attach.
        subscriptions.clear();
        super.onDetach();
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }

    public void setSubtitle(CharSequence subTitle, int icon) {
        activity.setSubtitle(subTitle, icon);
    }

    public void setToolbarColor(@ColorInt int color) {
        activity.setToolbarColor(color);
    }

    public void setToolbarOffset(int offset, int icon) {
        activity.setToolbarOffset(offset, icon);
    }

    public void setTitle(@StringRes int titleId) {
        activity.setTitle(titleId);
    }

    public void setCustomViewTitle(View customView) {
        activity.setCustomViewTitle(customView);
    }

    /**
     * 显示提示信息
     *
     * @param message 要显示的内容
     */
    public void showToast(String message) {
        AppLog.verbose(message);
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (contentHelper != null) {
            contentHelper.show(message);
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the string resource as a message through showToast(String).
     */
    public void showToast(@StringRes int stringId) {
        showToast(activity.getString(stringId));
    }

    public void showError(Throwable error) {
        if (error != null) {
            AppLog.logThrowable(error);
            // ApiException messages are shown as they are, any other error shows the generic
            // network-state string, and a null error shows nothing.
            if (error instanceof ApiException) {
                showToast(error.getMessage());
            } else {
                showToast(R.string.error_network_state);
            }
        }
    }

    public void finish() {
        activity.finish();
    }
}
