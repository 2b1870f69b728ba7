/*
 * Lets a user reset the password for the phone passed to newInstance. It shows that phone in a
 * label and checks the code and the two password fields locally. Submissions and code requests go
 * to ChangePasswordPresenterImpl, which reads the inputs back through getPhone, getCode and
 * getPassword and drives the loading and countdown callbacks. On success, onPasswordChanged clears
 * stored login data and calls finish(). The presenter is created in onActivityCreated and stopped
 * in onDestroy.
 */
package com.alnevex.xxt.ruyue.login.view.changePassword;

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
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.FragmentForgetPasswordBinding;
import com.alnevex.xxt.ruyue.databinding.FragmentSystemUpdateWithRegBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.information.setting.SettingActivity;

public class ChangePasswordFragment extends BaseFragment implements ChangePasswordContract.ChangePasswordView {

    public static final String CLASS_NAME = ChangePasswordFragment.class.getName();

    private TextView sendCodeView;
    private TextView phoneText;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    private ChangePasswordContract.ChangePasswordPresenter presenter;

    private LoadingHelper sendCodeButtonToggler;
    private LoadingHelper submitButtonToggler;

    public static ChangePasswordFragment newInstance(String phone) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentForgetPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, container, false);
        FragmentSystemUpdateWithRegBinding regBinding = binding.updateWithReg;
        TextView titleTextView = regBinding.titleTextView;
        TextView msgCodeLabelTextView = regBinding.msgCodeLabelTextView;
        sendCodeView = regBinding.timeTextView;
        TextView passwordLabelTextView = regBinding.passwordLabelTextView;
        TextView phoneLabelTextView = regBinding.phoneLabelTextView;
        submitButton = regBinding.submitButton;
        phoneText = regBinding.labelTextView;
        codeEdit = regBinding.msgCodeEditText;
        passwordEdit = regBinding.newPasswordEditText;
        confirmPasswordEdit = regBinding.confirmPasswordEditText;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.change_password);
        // The phone comes only from the arguments; getPhone later reads it back from this label,
        // so a missing argument leaves the label empty and isPhoneValid fails.
        phoneText.setText(getArguments().getString("phone"));
        // The togglers are built before the presenter, so they exist by the time the presenter
        // calls any show or hide loading method.
        sendCodeButtonToggler = new LoadingHelper(sendCodeView);
        submitButtonToggler = new LoadingHelper(submitButton);
        presenter = new ChangePasswordPresenterImpl(ChangePasswordFragment.this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast appears;
                // e.g. a filled phone with an empty code shows only error_invalid_msg_code, and
                // the request is sent only when all three pass.
                if (!isPhoneValid()) {
                    showToast(R.string.error_invalid_phone);
                } else if (!isCodeValid()) {
                    showToast(R.string.error_invalid_msg_code);
                } else if (!isPasswordValid()) {
                    showToast(R.string.error_invalid_password);
                } else {
                    presenter.submitRegistration();
                }
            }
        });
        // Type 3 is the same value onCountdownTick passes again and that AccountTipsPresenterImpl
        // gives GetCodeFragment for the forgotten-password path.
        sendCodeView.setOnClickListener(v -> presenter.requestCode(3));
        // start() runs last, after the listeners and togglers are in place.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCountdownTick(int remain) {
        // Zero or below ends the countdown: the text becomes retry_send and a new listener is
        // attached, because the 90 branch removed the previous one.
        if (remain <= 0) {
            sendCodeView.setText(R.string.retry_send);
            sendCodeView.setOnClickListener(v -> presenter.requestCode(3));
        } else {
            // 90 equals getCountdownSeconds(), so this is the tick at the start of a countdown; it
            // removes the listener so no second code can be requested until remain reaches 0.
            // Other ticks only update the text, e.g. 45 shows "45S".
            if (remain == 90) {
                sendCodeView.setText(remain + "S");
                sendCodeView.setOnClickListener(null);
            } else {
                sendCodeView.setText(remain + "S");
            }
        }
    }

    @Override
    public int getCountdownSeconds() {
        // onCountdownTick compares against the literal 90, so changing this length means changing
        // that check too.
        return 90;
    }

    @Override
    public String getPhone() {
        // Reads the label, not the arguments, so validation and the request both use what is
        // displayed.
        return phoneText.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    /**
     * Not part of the view interface; only isPasswordValid uses it.
     */
    public String getConfirmPassword() {
        return confirmPasswordEdit.getText().toString();
    }

    @Override
    public void showSendCodeLoading() {
        sendCodeButtonToggler.show();
    }

    @Override
    public void hideSendCodeLoading() {
        sendCodeButtonToggler.hideLoading();
    }

    @Override
    public void showSubmitLoading() {
        submitButtonToggler.show();
    }

    @Override
    public void hideSubmitLoading() {
        submitButtonToggler.hideLoading();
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
        // Both fields must be non-empty and equal, e.g. "abc" and "abd" fail; a trailing space
        // also makes the two differ.
        return !TextUtils.isEmpty(getPassword())
                && !TextUtils.isEmpty(getConfirmPassword())
                && getPassword().equals(getConfirmPassword());
    }

    /**
     * Steps in order: show the success title, clear login data, remove the stored user details, set the
     * activity result, then finish.
     */
    @Override
    public void onPasswordChanged() {
        showToast(R.string.change_pwd_succ);
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        // The result code handed back to the calling activity is SettingActivity.requestCode.
        activity.setResult(SettingActivity.requestCode);
        finish();
    }
}
