/*
 * Contract for the code-login screen: the presenter logs in or resends the code, while the view
 * supplies phone and code, shows a resend countdown and keeps separate loading states for sending
 * and login.
 */
package com.alnevex.xxt.ruyue.login.view.phoneLogin;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface PhoneCodeLoginContract {

    interface Presenter extends BaseView.Lifecycle {

        void requestLogin();

        void requestCode();
    }

    interface View2 extends BaseView.ActivityView<Presenter> {

        /**
         * Update the countdown, be sure to call on the UI thread.
         */
        void updateCountdown(int countdown);

        String getCode();

        String getPhone();

        int getCountdownSeconds();

        void showSendCodeLoading();

        void hideSendCodeLoading();

        void onLoginSuccess();

        void showLoginLoading();

        void hideLoginLoading();
    }
}
