/*
 * Common base for the app's activities. It locks the screen to portrait, wraps the toolbar and the
 * frame_layout container in helpers whenever a layout is set, offers fragment transactions on that
 * container, and routes titles and messages through the helpers when they exist. Between onStart
 * and onStop it listens on the local broadcast manager for alert pushes sent under
 * AlertManager.TAG. The inner receiver either shows a countdown dialog for alerts titled 候车提醒 (bus
 * waiting reminder) or handles a general alert for whichever activity App reports as current. The
 * dialogs are kept in fields, so a new alert replaces the previous one of the same kind.
 */
package com.alnevex.xxt.ruyue.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.alert.AlertManager;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.databinding.DialogBusComingBinding;
import com.alnevex.xxt.ruyue.view.bar.MainToolbarController;
import com.alnevex.xxt.ruyue.view.bar.SnackbarHelper;
import com.alnevex.xxt.ruyue.view.navigation.NavigationActivity;
import com.alnevex.xxt.ruyue.view.navigation.NavigationFragment;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusFragment;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertPushModel;

/**
 * Base activity of the application.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop; the same object is
     * used on both sides of the pairing.
     */
    private AlertBroadcastReceiver alertReceiver;

    /**
     * Set only by initContentView, and only when the layout has a frame_layout; while it is null,
     * messages fall back to toasts.
     */
    protected SnackbarHelper contentHelper;
    /**
     * Built from the layout's toolbar view or supplied through setToolbarHelper; while it is null,
     * the title setters fall back to the framework title.
     */
    protected MainToolbarController toolbarHelper;
    protected View contentView;
    private Bundle savedState;

    /**
     * At most one of each dialog is open per activity: showing a new one first dismisses and
     * clears the previous instance.
     */
    private AlertDialog alertDialog;
    private AlertDialog countdownDialog;

    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Gets the first chance at each key press in onKeyDown; returning true consumes the event
     * before the default handling.
     */
    protected OnKeyDownListener keyDownListener;
    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force Portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.savedState = savedInstanceState;
        alertReceiver = new AlertBroadcastReceiver();
    }

    private static final String TAG = "AlertBroadcastReceiver";
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AlertManager.TAG);
        // Registration here is paired with unregistration in onStop, so alert dialogs are raised
        // only while this activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(alertReceiver, intentFilter);
    }

    @Override
    @CallSuper
    public void setContentView(int layoutResId) {
        // The toolbar and frame_layout lookups run once the layout is in place. A helper is
        // replaced only when the new layout has the matching view; otherwise any previous helper
        // stays.
        super.setContentView(layoutResId);
        initToolbar();
        initContentView();
    }

    @Override
    @CallSuper
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
        initContentView();
    }

    public void addFragment(Fragment fragment, String tag) {
        // commit() schedules the transaction, so findFragmentByTag will not yet see the fragment
        // right after this returns.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, fragment, tag)
                .commit();
    }

    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragment, tag)
                .commit();
    }

    /**
     * backStateName serves as both the fragment tag and the back stack name, so findFragmentByTag
     * and popBackStackTo refer to the same entry.
     */
    public void replaceFragmentWithBackStack(Fragment fragment, String backStateName) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragment, backStateName)
                .addToBackStack(backStateName)
                .commit();
    }

    public void addFragmentWithBackStack(Fragment fragment, String backStateName) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_layout, fragment, backStateName)
                .addToBackStack(backStateName)
                .commit();
    }

    public void hideAndAddFragment(Fragment fragmentTo, Fragment fragmentFrom, String backStateName) {
        FragmentManager manager = getSupportFragmentManager();
        //fragmentFrom一定要add过
        if (fragmentFrom.isAdded()) {
            manager
                    .beginTransaction()
                    .hide(fragmentFrom)
                    .add(R.id.frame_layout, fragmentTo, backStateName)
                    .addToBackStack(backStateName)
                    .commit();
        }
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    public void popBackStackTo(String backStateName, int flag) {
        FragmentManager manager = getSupportFragmentManager();
        // Pops synchronously down to the entry named backStateName. With
        // FragmentManager.POP_BACK_STACK_INCLUSIVE as the flag, that entry is popped too; with 0
        // it stays on top. The remaining entry count is then logged.
        manager.popBackStackImmediate(backStateName, flag);
        AppLog.debugTagged("WTF", manager.getBackStackEntryCount() + "");
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Nullable
    public Fragment findFragmentByTag(@NonNull String tag) {

        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void setTitle(CharSequence title) {
        // With a toolbar helper, the framework title is set to null and the text goes to the
        // helper instead.
        if (toolbarHelper == null) {
            super.setTitle(title);
        } else {
            super.setTitle(null);
            toolbarHelper.setTitle(title);
        }
    }

    public void setSubtitle(CharSequence subTitle, int icon) {
        // Without a toolbar helper, the subtitle becomes the plain title and icon is ignored.
        if (toolbarHelper == null) {
            super.setTitle(subTitle);
        } else {
            super.setTitle(null);
            toolbarHelper.setTitleWithTheme(subTitle, icon);
        }
    }

    public void setCustomViewTitle(View customView) {
        if (toolbarHelper != null) {
            toolbarHelper.setCustomView(customView);
        }
    }

    public void setToolbarColor(@ColorInt int color) {
        if (toolbarHelper != null) {
            toolbarHelper.setToolbarColor(color);
        }
    }

    public void setToolbarOffset(int offset, int icon) {
        if (toolbarHelper != null) {
            toolbarHelper.configureNavigation(offset, icon);
        }
    }

    @Override
    @CallSuper
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: super.onKeyDown runs only when there is no listener or the listener
        // returns false.
        return (keyDownListener != null && keyDownListener.onKeyDown(keyCode, event)) ||
                super.onKeyDown(keyCode, event);
    }


    public SnackbarHelper getContentHelper()
    {
        return contentHelper;
    }

    public void setToolbarHelper(MainToolbarController toolbarHelper) {
        this.toolbarHelper = toolbarHelper;
    }

    private void initToolbar() {
        // Only layouts containing R.id.toolbar get a MainToolbarController; the cast assumes that
        // view is a Toolbar.
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView != null) {
            Toolbar toolbar = (Toolbar) toolbarView;
            toolbarHelper = new MainToolbarController(this, toolbar);
        }
    }

    private void initContentView() {
        contentView = findViewById(R.id.frame_layout);
        if (contentView != null) {
            contentHelper = new SnackbarHelper(contentView);
        }
    }

    /**
     * 显示提示信息
     *
     * @param message 要显示的内容
     */
    public void showMessage(String message) {
        AppLog.verbose(message);
        // hide soft input
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // A snackbar is used when a frame_layout was found at setContentView time; otherwise a
        // short toast is shown.
        if (contentHelper != null) {
            contentHelper.show(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so it can read and replace the enclosing activity's dialog fields. Its
     * dialogs are built on App's current activity rather than on the receiving context.
     */
    private class AlertBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "收到弹框信息");
            // The push model arrives under the "alertmodel_data" extra; alerts lacking a message
            // or an alert part are dropped silently.
            AlertPushModel alertModel = intent.getParcelableExtra("alertmodel_data");
            if (alertModel.getGcimps_msg() != null && alertModel.getGcimps_msg().getAlert() != null) {
                // The try covers both dialog paths. Any runtime failure while building a dialog is
                // only logged, such as substring(5) on a body shorter than five characters.
                try {
                    if ("候车提醒".equals(alertModel.getGcimps_msg().getAlert().getTitle())) {
                        showCountdownDialog(alertModel, context);
                    } else {
                        handleAlertInCurrent(alertModel, context);
                    }
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        }

        private void handleAlertInCurrent(AlertPushModel alertModel, Context context) {
            // Works on App's current activity, which may differ from the activity that owns this
            // receiver; the cast assumes it is a BaseActivity.
            BaseActivity baseActivity = (BaseActivity) App.getInstance().getCurrentActivity();
            // On the navigation screen, the alert only refreshes NavigationFragment's status and
            // no dialog appears. Everywhere else the alert cache editor is cleared, the real-bus
            // status icon is refreshed when on RealBusActivity, and a dialog is shown.
            if (baseActivity instanceof NavigationActivity) {
                Fragment fragment = baseActivity.findFragmentByTag(NavigationFragment.FRAGMENT_TAG);
                if (fragment instanceof NavigationFragment) {
                    ((NavigationFragment) fragment).getPresenter().refreshStatus();
                }
            } else {
                AlertCacheHolder.getInstance().edit().clear();
                if (baseActivity instanceof RealBusActivity) {
                    Fragment realBusfragment = baseActivity.findFragmentByTag(RealBusFragment.TAG);
                    if (realBusfragment instanceof RealBusFragment) {
                        ((RealBusFragment) realBusfragment).updateStatusIcon();
                    }
                }
                showAlertDialog(alertModel, context);
            }
        }

        private void showAlertDialog(AlertPushModel alertModel, Context context) {

            AlertPushModel.GcimpsMsgBean gcimps_msg = alertModel.getGcimps_msg();
            // Nothing is shown when App has no current activity, because the dialog is built on
            // that activity.
            if (App.getInstance().getCurrentActivity() != null) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }

                DialogBusComingBinding busComingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bus_coming, null, false);

                busComingBinding.titleText.setText(gcimps_msg.getAlert().getTitle());
                busComingBinding.busIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_img));

                // Unlike the countdown dialog, the plain alert hides the detail text.
                busComingBinding.detailText.setVisibility(View.GONE);

                busComingBinding.closeText.setOnClickListener(v -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                });
                // The first five characters of the body are dropped. A 12-character body shows its
                // last 7, and a body under 5 characters throws, which onReceive catches.
                busComingBinding.busText.setText(gcimps_msg.getAlert().getBody().substring(5));

                alertDialog = new AlertDialog.Builder(App.getInstance().getCurrentActivity())
                        .setView(busComingBinding.getRoot())
                        .create();

                // Tapping anywhere on the content also dismisses the dialog; the field keeps the
                // dismissed dialog until the next alert replaces it.
                busComingBinding.getRoot().setOnClickListener(v -> {
                    alertDialog.dismiss();
                });

                alertDialog.show();
            }
        }

        private void showCountdownDialog(AlertPushModel alertModel, Context context) {

            AlertPushModel.GcimpsMsgBean gcimps_msg = alertModel.getGcimps_msg();
            if (App.getInstance().getCurrentActivity() != null) {
                if (countdownDialog != null) {
                    countdownDialog.dismiss();
                    countdownDialog = null;
                }

                DialogBusComingBinding busComingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bus_coming, null, false);

                busComingBinding.titleText.setText(gcimps_msg.getAlert().getTitle());
                busComingBinding.busIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.login_img));

                busComingBinding.closeText.setOnClickListener(v -> {
                    if (countdownDialog != null) {

                        countdownDialog.dismiss();
                    }
                });

                busComingBinding.busText.setText(gcimps_msg.getAlert().getBody().substring(5));

                countdownDialog = new AlertDialog.Builder(App.getInstance().getCurrentActivity())
                        .setView(busComingBinding.getRoot())
                        .create();

                // The countdown dialog cannot be closed by back or by an outside touch; it closes
                // only through the close text or a tap on its content.
                countdownDialog.setCancelable(false);
                countdownDialog.setCanceledOnTouchOutside(false);

                busComingBinding.getRoot().setOnClickListener(v -> {
                    // On RealBusActivity, the tap turns off the fragment presenter's reminding
                    // flag. Elsewhere it opens RealBusActivity at the alert's route, direction and
                    // station, passing empty strings as the fourth and fifth arguments.
                    if (App.getInstance().getCurrentActivity() instanceof RealBusActivity) {
                        Fragment realBusfragment = ((RealBusActivity) App.getInstance().getCurrentActivity()).findFragmentByTag(RealBusFragment.TAG);
                        if (realBusfragment instanceof RealBusFragment) {
                            ((RealBusFragment) realBusfragment).getPresenter().setReminding(false);
                        }
                        countdownDialog.dismiss();
                    } else {
                        RealBusActivity.startWithStation(App.getInstance().getCurrentActivity(),
                                alertModel.getRouteid(),
                                alertModel.getRoutename(),
                                "",
                                "",
                                alertModel.getDirection(),
                                alertModel.getRoutestationid(),
                                alertModel.getRoutestationname());
                        countdownDialog.dismiss();
                    }
                });
                countdownDialog.show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registration in onStart; from here on this activity raises no alert dialogs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown dialog is dismissed so it does not outlive this activity.
        if ( countdownDialog != null ) {
            countdownDialog.dismiss();
            countdownDialog = null;
        }
    }
}
