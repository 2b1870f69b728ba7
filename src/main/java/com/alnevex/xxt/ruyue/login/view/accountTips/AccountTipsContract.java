/*
 * Declares the account-tips view, which exposes its hosting BaseActivity for navigation, and a
 * lifecycle presenter that handles the forgot-password and login taps.
 */
package com.alnevex.xxt.ruyue.login.view.accountTips;

import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseView;

public interface AccountTipsContract {
    interface AccountTipsView extends BaseView.ActivityView<AccountTipsPresenter> {
        BaseActivity getBaseActivity();
    }

    interface AccountTipsPresenter extends BaseView.Lifecycle {
        void sendCode(String phone);
        void onLoginClick();
    }
}
