/*
 * Login screen reached after an SMS code was sent. It shows the phone from its arguments, takes
 * the typed code and lets the user log in or ask for a new code. The presenter starts a countdown
 * as soon as it starts, and the resend button shows the remaining seconds and stays disabled until
 * zero. A successful login sets a result on the host activity and finishes.
 */
package com.alnevex.xxt.ruyue.login.view.phoneLogin;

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
import com.alnevex.xxt.ruyue.databinding.FragmentPhoneCodeLoginBinding;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class PhoneCodeLoginFragment extends BaseFragment implements PhoneCodeLoginContract.View2 {

    private PhoneCodeLoginContract.Presenter presenter;

    private TextView phoneText;
    private EditText codeInput;
    private TextView sendCodeButton;
    private Button loginButton;
    private LoadingHelper loginLoading;
    private LoadingHelper sendCodeLoading;

    public static PhoneCodeLoginFragment newInstance(String phone) {
        PhoneCodeLoginFragment fragment = new PhoneCodeLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPhoneCodeLoginBinding binding = (FragmentPhoneCodeLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_phone_code_login, container, false);
        TextView title = binding.tvPhoneLabel;
        TextView desc = binding.tvCodeLabel;
        sendCodeButton = binding.tvTime;
        loginButton = binding.btnGetMsgCode;
        phoneText = binding.tvPhone;
        codeInput = binding.etConfirm;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading helpers wrap the two buttons and must exist before any click can reach the
        // presenter's show and hide calls.
        sendCodeLoading = new LoadingHelper(sendCodeButton);
        loginLoading = new LoadingHelper(loginButton);
        presenter = new PhoneCodeLoginPresenter(this);

        // The phone is only displayed and never edited, so getPhone returns this value.
        phoneText.setText(getArguments().getString("phone"));
        loginButton.setOnClickListener((v) -> {
            if (!isPhoneValid()) {
                showToast(R.string.error_invalid_phone);
            } else if (!isCodeValid()) {
                showToast(R.string.error_invalid_msg_code);
            } else {
                presenter.requestLogin();
            }
        });
        // There is no check here: the presenter's countdown keeps this button disabled until it
        // may be pressed again.
        sendCodeButton.setOnClickListener((v) -> {
            presenter.requestCode();
        });

        // Begins the first countdown right away, so the button soon reads 90S and is disabled.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and cancels AuthApi requests before the fragment is torn down.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        return phoneText.getText().toString();
    }

    @Override
    public String getCode() {
        return codeInput.getText().toString();
    }

    @Override
    public void updateCountdown(int countdown) {
        // Zero or below re-enables the button with the retry text. Values from 1 to 90 show the
        // seconds and keep it disabled, so 42 becomes "42S". Values above 90 leave the button
        // unchanged.
        if (countdown <= 0) {
            sendCodeButton.setText(R.string.retry_send);
            sendCodeButton.setEnabled(true);
        } else if (countdown <= 90) {
            sendCodeButton.setText(countdown + "S");
            sendCodeButton.setEnabled(false);
        }
    }

    @Override
    public int getCountdownSeconds() {
        // Length of each countdown; it matches the 90 upper bound checked in updateCountdown.
        return 90;
    }

    @Override
    public void showSendCodeLoading() {
        sendCodeLoading.show();
    }

    @Override
    public void hideSendCodeLoading() {
        sendCodeLoading.hideLoading();
    }

    @Override
    public void showLoginLoading() {
        loginLoading.show();
    }

    @Override
    public void hideLoginLoading() {
        loginLoading.hideLoading();
    }

    @Override
    public void onLoginSuccess() {
        // Sets the result on the host activity before finishing, so the caller sees that the login
        // succeeded.
        activity.setResult(LoginActivity.RESULT_LOGIN_SUCCESS);
        finish();
    }


    /**
     * Only checks emptiness, unlike the digit check on the code request screen.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(getPhone());
    }

    private boolean isCodeValid() {
        return !TextUtils.isEmpty(getCode());
    }
}
