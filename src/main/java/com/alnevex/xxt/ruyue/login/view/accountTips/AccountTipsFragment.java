/*
 * Shows a tip containing the phone given to newInstance and offers two taps. Forgot password asks
 * the presenter to start the code flow for that phone. Login asks it to go back to the login
 * screen. The phone travels through the fragment arguments under "phone". The presenter is created
 * in onActivityCreated, before the listeners that use it, and stopped in onDestroy.
 */
package com.alnevex.xxt.ruyue.login.view.accountTips;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class AccountTipsFragment extends BaseFragment implements AccountTipsContract.AccountTipsView {

    private TextView forgetPasswordText;
    private TextView loginText;
    private TextView tipsText;
    private AccountTipsContract.AccountTipsPresenter presenter;

    public static AccountTipsFragment newInstance(String phone) {
        AccountTipsFragment accountTipsFragment = new AccountTipsFragment();
        Bundle args = new Bundle();
        // The key "phone" must match the one read back in onActivityCreated.
        args.putString("phone", phone);
        accountTipsFragment.setArguments(args);
        return accountTipsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_accounttips, container, false);
        forgetPasswordText = (TextView) rootView.findViewById(R.id.forget_passwd);
        loginText = (TextView) rootView.findViewById(R.id.login);
        tipsText = (TextView) rootView.findViewById(R.id.fragment_accounttip_tv_tip);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new AccountTipsPresenterImpl(this);
        final String phone = getArguments().getString("phone");
        // The phone is substituted into the login_tips format string.
        tipsText.setText(String.format(getResources().getString(R.string.login_tips), phone));
        forgetPasswordText.setOnClickListener(v -> presenter.sendCode(phone));
        loginText.setOnClickListener(v -> presenter.onLoginClick());
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Returns the activity field inherited from BaseFragment; the presenter navigates through
        // it.
        return activity;
    }
}
