/*
 * Handles the account-tips taps as navigation through the view's BaseActivity; it keeps no state
 * but the view, and start and stop do nothing. sendCode pushes a GetCodeFragment of type 3 for the
 * phone, tagged "TYPE_FORGET_PASS", while onLoginClick calls popBackStackTo with "Login" and 0.
 */
package com.alnevex.xxt.ruyue.login.view.accountTips;

import com.alnevex.xxt.ruyue.login.view.getCode.GetCodeFragment;

public final class AccountTipsPresenterImpl implements AccountTipsContract.AccountTipsPresenter {
    private AccountTipsContract.AccountTipsView view;

    public AccountTipsPresenterImpl(AccountTipsContract.AccountTipsView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void sendCode(String phone) {
        view.getBaseActivity().replaceFragmentWithBackStack(GetCodeFragment.newInstance(3, phone), "TYPE_FORGET_PASS");
    }

    @Override
    public void onLoginClick() {
        view.getBaseActivity().popBackStackTo("Login", 0);
    }
}
