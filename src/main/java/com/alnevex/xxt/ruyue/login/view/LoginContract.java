/*
 * Pairs the login screen's view with its presenter. The view supplies the typed phone and
 * password, shows loading and toasts, and exposes its activity for navigation. The presenter
 * handles the three clicks within the start and stop lifecycle it inherits.
 */
package com.alnevex.xxt.ruyue.login.view;

import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseView;

/**
 * LoginFragment契约
 * 描述View，P的内容
 */
public interface LoginContract {
    interface LoginView extends BaseView.ActivityView<LoginPresenter> {
        String getPhone();

        String getPassword();

        void showLoading();

        void hideLoading();

        void showToast(int stringId);

        BaseActivity getBaseActivity();
    }

    interface LoginPresenter extends BaseView.Lifecycle {
        void onLoginClick();

        void onForgetPasswordClick(String phone);

        void onRegisterClick(String phone);
    }
}
