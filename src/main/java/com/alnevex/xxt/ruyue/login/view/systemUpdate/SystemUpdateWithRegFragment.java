/*
 * Phone verification screen with a password that shows the phone number from its arguments,
 * collects a text code, a password and its confirmation, and drives a plain RegisterFlowPresenter.
 * A submit click runs empty and match checks and calls submitRegistration only when all of them
 * pass, and the send-code view calls requestCode(2). Countdown ticks from the presenter relabel
 * the send-code view and switch its click handling, and the loading calls use LoadingHelper
 * instances wrapped around the send-code view and the submit button. Unlike the register screen,
 * it has no agreement check.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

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
import com.alnevex.xxt.ruyue.databinding.FragmentSystemUpdateWithRegBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class SystemUpdateWithRegFragment extends BaseFragment implements RegisterFlowContract.View {
    private RegisterFlowContract.Presenter presenter;
    private LoadingHelper sendCodeLoader;
    private LoadingHelper submitLoader;
    private Button submitButton;
    private TextView sendCodeView;
    private TextView phoneView;
    private EditText codeView;
    private EditText passwordView;
    private EditText confirmPasswordView;

    /**
     * Stores the phone number under "phone", which onActivityCreated reads back, so the fragment
     * needs these arguments set.
     */
    public static SystemUpdateWithRegFragment newInstance(String name) {
        SystemUpdateWithRegFragment fragment = new SystemUpdateWithRegFragment();
        Bundle args = new Bundle();
        args.putString("phone", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentSystemUpdateWithRegBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_system_update_with_reg, container, false);
        TextView titleTextView = binding.titleTextView;
        TextView msgCodeLabelTextView = binding.msgCodeLabelTextView;
        sendCodeView = binding.timeTextView;
        TextView passwordLabelTextView = binding.passwordLabelTextView;
        TextView phoneLabelTextView = binding.phoneLabelTextView;
        submitButton = binding.submitButton;

        phoneView = binding.labelTextView;
        codeView = binding.msgCodeEditText;
        passwordView = binding.newPasswordEditText;
        confirmPasswordView = binding.confirmPasswordEditText;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.verify_phone);
        phoneView.setText(getArguments().getString("phone"));

        sendCodeLoader = new LoadingHelper(sendCodeView);
        submitLoader = new LoadingHelper(submitButton);

        // The presenter's success callback adds the success fragment through getBaseActivity.
        presenter = new RegisterFlowPresenter(this);

        submitButton.setOnClickListener(v -> {
            // Only the first failing check shows a toast, in the order phone, then code, then
            // password.
            if (!isPhoneValid()) {
                showToast(R.string.error_invalid_phone);
            } else if (!isCodeValid()) {
                showToast(R.string.error_invalid_msg_code);
            } else if (!isPasswordValid()) {
                showToast(R.string.error_invalid_password);
            } else {
                presenter.submitRegistration();
            }
        });
        // This listener is removed by the first countdown tick and set again when the countdown
        // reaches zero.
        sendCodeView.setOnClickListener(v -> presenter.requestCode(2));
        // Starting also starts the countdown, so right after opening the screen the send-code view
        // shows 90S and ignores clicks until it reaches zero.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // The send-code loader is destroyed and the presenter stopped before super.onDestroy runs.
        sendCodeLoader.destroy();
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCountdownTick(int seconds) {
        // Ticks run from 90 down to 0: tick 90 removes the listener, and 0 shows the retry text
        // and restores it. The 90 must match getCountdownSeconds, or the view stays clickable
        // during the countdown.
        if (seconds <= 0) {
            sendCodeView.setText(R.string.retry_send);
            sendCodeView.setOnClickListener(v -> presenter.requestCode(2));
        } else if (seconds == 90) {
            sendCodeView.setText(seconds + "S");
            sendCodeView.setOnClickListener(null);
        } else {
            sendCodeView.setText(seconds + "S");
        }
    }

    @Override
    public int getCountdownSeconds() {
        return 90;
    }

    @Override
    public String getPhone() {
        return phoneView.getText().toString();
    }

    @Override
    public String getCode() {
        return codeView.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordView.getText().toString();
    }

    /**
     * Not part of the contract; only isPasswordValid reads it.
     */
    public String getConfirmPassword() {
        return confirmPasswordView.getText().toString();
    }

    @Override
    public void showSendCodeLoading() {
        sendCodeLoader.show();
    }

    @Override
    public void hideSendCodeLoading() {
        sendCodeLoader.hideLoading();
    }

    @Override
    public void showSubmitLoading() {
        submitLoader.show();
    }

    @Override
    public void hideSubmitLoading() {
        submitLoader.hideLoading();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return activity;
    }

    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(getPhone());
    }

    private boolean isCodeValid() {
        return !TextUtils.isEmpty(getCode());
    }

    private boolean isPasswordValid() {
        // Both entries must be non-empty and equal; for example, "abc" against "abc " fails.
        return !TextUtils.isEmpty(getPassword()) && !TextUtils.isEmpty(getConfirmPassword())
                && getPassword().equals(getConfirmPassword());
    }
}
