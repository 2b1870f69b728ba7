/*
 * A login form that reads the phone and password and requires both to be non-empty before asking
 * the presenter to log in. It sends the forget-password and register links to the presenter along
 * with the current phone text. Views are bound in onCreateView. The presenter and loading helper
 * are created in onActivityCreated, once the views exist; the presenter is started there and
 * stopped in onDestroy. The presenter reaches back through the LoginView methods for input, the
 * loading state and navigation.
 */
package com.alnevex.xxt.ruyue.login.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.databinding.LoginBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment implements LoginContract.LoginView {
    private LoadingHelper loadingHelper;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;

    private LoginContract.LoginPresenter presenter;

    /**
     * 创建并返回一个LoginFragment
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LoginBinding loginBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_login, container, false);

        // These references are used by onActivityCreated and the getters, so onCreateView must run
        // before either.
        phoneEdit = loginBinding.phoneEdit;
        passwordEdit = loginBinding.passwordEdit;
        loginButton = loginBinding.loginButton;
        forgetPasswordView = loginBinding.forgetText;
        registerView = loginBinding.registerText;


        return loginBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setSubtitle("登录", 2);
        setToolbarOffset(2, 3);

        // Built after the views are bound; its start, called below, reads getContext to create the
        // API client.
        presenter = new LoginPresenterImpl(this);
        // showLoading and hideLoading both act through this helper, which wraps the login button.
        loadingHelper = new LoadingHelper(loginButton);

        loginButton.setOnClickListener(v -> {
            // Checks run in order, so a phone of "" with a password of "x" shows the phone error.
            // Only when both fields are non-empty is a login requested.
            if (!isPhoneValid()) {
                showToast(R.string.error_invalid_phone);
            } else if (!isPasswordValid()) {
                showToast(R.string.error_invalid_password);
            } else {
                presenter.onLoginClick();
            }
        });

        // Both links pass whatever phone text is typed, including an empty string; no check is
        // made here.
        forgetPasswordView.setOnClickListener(v -> presenter.onForgetPasswordClick(
                phoneEdit.getText().toString()));

        registerView.setOnClickListener(v -> presenter.onRegisterClick(
                phoneEdit.getText().toString()));

        presenter.start();
    }

    @Override
    public void onDestroy() {
        // The helper is destroyed and the presenter stopped, which drops any pending login, before
        // the base class tears down.
        loadingHelper.destroy();
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        loadingHelper.hideLoading();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return activity;
    }

    private boolean isPhoneValid() {
        // TextUtils.isEmpty rejects only null or zero length, so a phone made of spaces passes; no
        // format is checked.
        return !TextUtils.isEmpty(getPhone());
    }

    private boolean isPasswordValid() {
        return !TextUtils.isEmpty(getPassword());
    }
}
