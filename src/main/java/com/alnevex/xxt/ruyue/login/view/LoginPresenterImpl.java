/*
 * Drives password login. A click shows loading and starts a login request through AuthApi, and the
 * Subscription is kept so further clicks are ignored while it runs. Results come back through one
 * listener that finishes the activity on success and shows a toast for a wrong password. For the
 * register-required, already-registered and frozen cases it swaps in the GetCodeFragment or
 * AccountTipsFragment screen. start must run before any click or stop, since it creates the
 * AuthApi. Forget-password and register clicks only navigate, passing a mode number and the phone
 * to GetCodeFragment.
 */
package com.alnevex.xxt.ruyue.login.view;

import android.support.annotation.Nullable;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.accountTips.AccountTipsFragment;
import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;

import rx.Subscription;

/**
 * LoginView的Presenter实现实例
 */
public final class LoginPresenterImpl implements LoginContract.LoginPresenter {
    private LoginContract.LoginView view;

    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    private AuthApi loginService;
    private Subscription subscription;

    /**
     * One listener serves every login request from this presenter, and each of its callbacks calls
     * the view directly.
     */
    private AuthCallbacks.CodeLoginListener loginCallback = new AuthCallbacks.CodeLoginListener() {
        @Override
        public void onError(Throwable t) {
            view.showError(t);
        }

        @Override
        public void onSuccess() {
            view.hideLoading();
            view.getBaseActivity().finish();
        }

        @Override
        public void onRegisterRequired(String phone) {
            // Replaces the form with the code screen, passing 1 as its first argument and the
            // phone from the callback, under the back-stack name "LOGIN".
            view.getBaseActivity().replaceFragmentWithBackStack(
                    GetCodeFragment.newInstance(1, phone),
                    "LOGIN"
            );
        }

        @Override
        public void onPasswordWrong() {
            view.showToast(R.string.error_invalid_password);
        }

        @Override
        public void onUserRegistered(String phone) {
            // Same navigation with 6 as the first argument and the back-stack name
            // "SYSTEM_UPDATE".
            view.getBaseActivity().replaceFragmentWithBackStack(
                    GetCodeFragment.newInstance(6, phone),
                    "SYSTEM_UPDATE"
            );
        }

        @Override
        public void onAccountFrozen() {
            // Uses the phone currently typed in the field, because this callback receives no
            // phone.
            view.getBaseActivity().replaceFragmentWithBackStack(
                    AccountTipsFragment.newInstance(view.getPhone()),
                    "AccountTips"
            );
        }

        @Override
        public void onFinish() {
            // Asserts the main thread, because this callback touches views and the subscription
            // field that onLoginClick reads.
            ThreadAssert.assertMainThread();
            view.hideLoading();
            // Clearing the subscription lets the next click start a new login.
            subscription = null;
        }
    };

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Needs view.getContext(), so it must be called once the fragment has a context; stop and
        // onLoginClick both use the loginService set here.
        loginService = new AuthApi(view.getContext());
    }

    @Override
    public void stop() {
        // Drops any pending request's subscription first, then cancels the API object itself.
        RxUtils.unsubscribe(subscription);
        loginService.cancel();
    }

    @Override
    public void onLoginClick() {
        // A new request starts only when none exists or the last one was unsubscribed, so a double
        // tap sends a single login.
        if (subscription == null || subscription.isUnsubscribed()) {
            view.showLoading();
            // The stored login token may be null and is passed along unchanged.
            subscription = loginService.loginByPassword(
                    view.getPhone(),
                    view.getPassword(),
                    getLoginToken(),
                    loginCallback
            );
        }
    }

    @Override
    public void onForgetPasswordClick(String phone) {
        view.getBaseActivity().replaceFragmentWithBackStack(
                GetCodeFragment.newInstance(3, phone),
                "TYPE_FORGET_PASS"
        );
    }

    @Override
    public void onRegisterClick(String phone) {
        view.getBaseActivity().replaceFragmentWithBackStack(
                GetCodeFragment.newInstance(2, phone),
                "TYPE_REGISTER"
        );
    }

    /**
     * 从登陆Token管理其中取出token
     *
     * @return 登陆的Token
     */
    @Nullable
    private String getLoginToken() {
        // Read from the LoginManager singleton on each click, so a token saved between clicks is
        // picked up.
        return LoginManager.getInstance().getLoginToken();
    }
}
