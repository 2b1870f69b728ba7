/*
 * Lets a user who forgot the password set a new one for the phone given to newInstance, after
 * requesting a message code. It shows that phone in a label and checks locally that the code is
 * non-empty and that the two passwords match. Code requests and submission go to
 * ForgetPasswordPresenterImpl, which reads the inputs through the getters and drives the loading
 * and countdown callbacks. The presenter is created in onActivityCreated and stopped in onDestroy;
 * what happens on success is decided by the presenter.
 */
package com.alnevex.xxt.ruyue.login.view.forgetpassword;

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
import com.alnevex.xxt.ruyue.databinding.FragmentForgetPasswordBinding;
import com.alnevex.xxt.ruyue.databinding.FragmentSystemUpdateWithRegBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class ForgetPasswordFragment extends BaseFragment implements ForgetPasswordContract.ForgetPasswordView {

    private TextView sendCodeView;
    private TextView phoneText;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    private ForgetPasswordContract.ForgetPasswordPresenter presenter;

    private LoadingHelper sendCodeButtonToggler;
    private LoadingHelper submitButtonToggler;

    public static ForgetPasswordFragment newInstance(String phone) {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        forgetPasswordFragment.setArguments(args);
        return forgetPasswordFragment;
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
        // The togglers must exist before the presenter is built and started, since every loading
        // callback goes through them.
        sendCodeButtonToggler = new LoadingHelper(sendCodeView);
        submitButtonToggler = new LoadingHelper(submitButton);
        presenter = new ForgetPasswordPresenterImpl(ForgetPasswordFragment.this);
        // The phone is read from the arguments once and shown in phoneText; getPhone and
        // isPhoneValid read it back from that label.
        final String phone = getArguments().getString("phone");
        phoneText.setText(phone);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows a toast; e.g. matching passwords with an
                // empty code show error_invalid_msg_code, and submitRegistration runs only after
                // all three checks pass.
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
        // Type 3 matches the value passed again when the countdown ends and the one
        // AccountTipsPresenterImpl gives GetCodeFragment.
        sendCodeView.setOnClickListener(v -> presenter.requestCode(3));
        // Started only after the listeners and togglers are set up.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCountdownTick(int remain) {
        // At zero or below the countdown is over: retry_send is shown and a fresh listener is
        // attached, replacing the null set at the start.
        if (remain <= 0) {
            sendCodeView.setText(R.string.retry_send);
            sendCodeView.setOnClickListener(v -> presenter.requestCode(3));
        } else {
            // A tick of 90, the value getCountdownSeconds() returns, marks the start and removes
            // the listener so taps are ignored while counting; later ticks such as 12 only show
            // "12S".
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
        // The literal 90 in onCountdownTick must stay equal to this value.
        return 90;
    }

    @Override
    public String getPhone() {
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
     * Not declared by the view interface; it exists only for isPasswordValid.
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

    /**
     * For submission this is called from the presenter callback's onFinish, after
     * showSubmitLoading in submitRegistration.
     */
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
        // Requires two non-empty, identical entries, e.g. "secret1" and "secret1" pass while
        // "secret1" and "Secret1" fail.
        return !TextUtils.isEmpty(getPassword())
                && !TextUtils.isEmpty(getConfirmPassword())
                && getPassword().equals(getConfirmPassword());
    }
}
