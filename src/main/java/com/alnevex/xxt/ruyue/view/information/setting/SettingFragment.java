/*
 * Settings menu for the signed-in user. onCreateView pulls the row views out of the data binding,
 * and onActivityCreated wires every row to one shared click listener and hides logout when nobody
 * is logged in. The listener branches on the tapped view's id. Plain rows replace this fragment
 * with a sub-screen on the back stack. The two password rows need a login and cached user details.
 * Other rows clear caches after a confirmation dialog, run an update check guarded against
 * overlap, open the app store, or log out and finish with the stored request code. The dialog and
 * subscription live in fields so later taps and onDestroy can reach them.
 */
package com.alnevex.xxt.ruyue.view.information.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentSettingBinding;
import com.alnevex.xxt.ruyue.common.CacheCleaner;
import com.alnevex.xxt.ruyue.common.UpdateChecker;
import com.alnevex.xxt.ruyue.common.LineNavigator;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.information.setting.about.AboutFragment;
import com.alnevex.xxt.ruyue.view.information.setting.notification.NotificationFragment;
import com.alnevex.xxt.ruyue.view.information.setting.refresh.RefreshFragment;

import rx.Subscription;

public class SettingFragment extends BaseFragment{
    public static final String TAG = SettingFragment.class.getName();

    private RelativeLayout clearCacheLayout,updateAppLayout,praiseLayout;
    private Button logoutButton;
    /**
     * Kept as a field so both button lambdas and onDestroy can dismiss the same dialog instance.
     */
    private AlertDialog clearCacheDialog;
    /**
     * Holds the running update check; while it is still subscribed, further taps on the update row
     * are ignored.
     */
    private Subscription appUpdateSubscription;
    private RelativeLayout changePasswordLayout, changePayPasswordLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout refreshLayout;
    private FragmentSettingBinding binding;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_clear_cache:
                    clearCacheDialog = new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("您确定要清除缓存吗？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Confirming clears search history first, then external cache,
                                // internal cache and cookies, and only then closes the dialog.
                                SearchHistoryStore.getInstance().edit().clear();
                                CacheCleaner cacheCleaner = new CacheCleaner(activity);
                                cacheCleaner.clearExternalCache();
                                cacheCleaner.clearInternalCache();
                                cacheCleaner.clearCookies();
                                clearCacheDialog.dismiss();
                            })
                            .setNegativeButton("取消", (dialog, which) -> clearCacheDialog.dismiss())
                            .create();
                    clearCacheDialog.show();
                    break;
                case R.id.btn_logout:
                    // Logout clears the stored login data and the cached user details before
                    // reporting back to the caller.
                    LoginManager.getInstance().edit().clear();
                    AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();

                    // The result code is the static value SettingActivity saved when it was
                    // launched, not a fixed RESULT constant.
                    activity.setResult(SettingActivity.requestCode);
                    finish();
                    break;
                case R.id.layout_about_us:
                    activity.replaceFragmentWithBackStack(AboutFragment.newInstance(), AboutFragment.TAG);
                    break;
                case R.id.layout_change_password:
                    if(LoginManager.getInstance().isLoggedIn()){
                        // The cached details supply the phone number for the verification screen.
                        // Without them getTel would be called on null, so the tap stops with a
                        // toast instead.
                        if(AppConfigManager.getInstance().getUserDetailsResult()==null){
                            showToast("获取个人信息失败");
                            return;
                        }

                        // 7: verification code for changing the login password
                        activity.replaceFragmentWithBackStack(GetCodeFragment.newInstance(7,
                                AppConfigManager.getInstance().getUserDetailsResult().getTel()),"CHANGE_PASS");
                    }else{
                        // Users who are not logged in are sent to the login screen instead of the
                        // password flow.
                        LoginActivity.start(getContext());
                    }
                    break;
                case R.id.layout_change_pay_password:
                    if(LoginManager.getInstance().isLoggedIn()){
                        if(AppConfigManager.getInstance().getUserDetailsResult()==null){
                            showToast("获取个人信息失败");
                            return;
                        }
                        // 8: verification code for changing the payment password
                        activity.replaceFragmentWithBackStack(GetCodeFragment.newInstance(8,
                                AppConfigManager.getInstance().getUserDetailsResult().getTel()),"CHANGE_PAY_PASS");
                    }else{
                        LoginActivity.start(getContext());
                    }
                    break;
                case R.id.layout_update_app:
                    // Only one update check runs at a time. A tap is dropped while the previous
                    // subscription is active, and accepted again once it has unsubscribed.
                    if (appUpdateSubscription != null && !appUpdateSubscription.isUnsubscribed()) {
                        return;
                    }

                    // Only the available and no-update outcomes are acted on. The finished and
                    // error callbacks are empty, so a failed check shows nothing to the user.
                    appUpdateSubscription = UpdateChecker.create(new UpdateChecker.UpdateCallback() {
                        @Override
                        public void onUpdateAvailable(BusLine lineStats) {
                            LineNavigator.getInstance().checkUpdate(getContext(), lineStats, false);
                        }

                        @Override
                        public void onNoUpdate() {
                            showToast(R.string.app_is_last_version);
                        }

                        @Override
                        public void onRequestFinished() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    }).checkUpdate(activity);
                    break;
                case R.id.praise_rela:
                    // The market URI is built from this app's own package name, so it opens this
                    // app's store page.
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed app handles the market scheme, startActivity throws
                    // ActivityNotFoundException. Here it is only logged and nothing visible
                    // happens.
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layout_notification_status:
                    activity.replaceFragmentWithBackStack(NotificationFragment.newInstance(), NotificationFragment.TAG);
                    break;
                case R.id.layout_set_refresh:
                    activity.replaceFragmentWithBackStack(RefreshFragment.newInstance(), RefreshFragment.TAG);
                    break;
            }
        }
    };

    /**
     * Takes no arguments, so the fragment carries no state of its own at creation.
     */
    public static SettingFragment newInstance(){
        SettingFragment fragment = new SettingFragment();

        return  fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept as a field because the notification row is read from it directly in
        // onActivityCreated rather than cached separately.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_setting, container, false);
        changePayPasswordLayout = binding.layoutChangePayPassword;
        changePasswordLayout = binding.layoutChangePassword;
        aboutUsLayout = binding.layoutAboutUs;
        clearCacheLayout = binding.layoutClearCache;
        praiseLayout = binding.praiseRela;
        updateAppLayout = binding.layoutUpdateApp;
        logoutButton = binding.btnLogout;
        refreshLayout = binding.layoutSetRefresh;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setSubtitle("设置",2);

        changePayPasswordLayout.setOnClickListener(clickListener);
        changePasswordLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        praiseLayout.setOnClickListener(clickListener);
        updateAppLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        binding.layoutNotificationStatus.setOnClickListener(clickListener);
        refreshLayout.setOnClickListener(clickListener);

        // Login state is checked once here, when the views are set up; the logout button's
        // visibility is not revisited later.
        if(!LoginManager.getInstance().isLoggedIn()){
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released on destroy so it does not outlive the fragment.
        if (clearCacheDialog != null) {
            clearCacheDialog.dismiss();
            clearCacheDialog = null;
        }
    }
}
