/*
 * Register screen that shows the phone number from its arguments and collects a text code, a
 * password, its confirmation and agreement consent. It drives a RegisterPresenter created in
 * onActivityCreated. A submit click runs local checks and calls submitRegistration only when all
 * of them pass, and the send-code view calls requestCode(2). The presenter calls back through the
 * contract: countdown ticks relabel the send-code view and switch its click handling, and the
 * loading methods use LoadingHelper instances wrapped around the send-code view and the submit
 * button. The presenter is started at the end of onActivityCreated and stopped in onDestroy.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.databinding.RegisterFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;

import java.util.List;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    private TextView phoneView;
    private EditText codeView;
    private EditText passwordView;
    private TextView sendCodeView;
    private EditText confirmPasswordView;
    private Button submitButton;

    private RegisterContract.Presenter presenter;

    private LoadingHelper submitLoader;
    private LoadingHelper sendCodeLoader;
    private CheckBox agreementCheckBox;
    private TextView agreementLink;

    /**
     * Stores the phone number under the "phone" key, which onActivityCreated reads back, so the
     * fragment needs these arguments set before it is shown.
     */
    public static RegisterFragment newInstance(String name) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString("phone", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the views used later are kept in fields; the submit button and send-code view also
        // become LoadingHelper targets in onActivityCreated.
        RegisterFragmentBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_register, container, false);
        TextView titleTextView = binding.getMsgCodeText;
        TextView msgCodeLabelTextView = binding.msgCodeLabel;
        sendCodeView = binding.timeText;
        TextView passwordLabelTextView = binding.passwordLabel;
        TextView phoneLabelTextView = binding.phoneLabel;
        submitButton = binding.registerButton;

        phoneView = binding.phoneEdit;
        codeView = binding.msgCodeEdit;
        passwordView = binding.newPasswordEdit;
        confirmPasswordView = binding.confirmPasswordEdit;
        agreementCheckBox = binding.agreementCheckBox;
        agreementLink = binding.protocolText;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phoneView.setText(getArguments().getString("phone"));
        sendCodeLoader = new LoadingHelper(sendCodeView);
        submitLoader = new LoadingHelper(submitButton);
        presenter = new RegisterPresenter(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, code, password, agreement, and only the first
                // failing one shows its toast. They test presence and password equality only, with
                // no format rules.
                if (!isPhoneValid()) {
                    showToast(R.string.error_invalid_phone);
                } else if (!isCodeValid()) {
                    showToast(R.string.error_invalid_msg_code);
                } else if (!isPasswordValid()) {
                    showToast(R.string.error_invalid_password);
                } else if (!isAgreementChecked()) {
                    showToast(R.string.error_accept_agreement);
                } else {
                    presenter.submitRegistration();
                }
            }
        });
        // This listener is removed at the first countdown tick and set again when the countdown
        // reaches zero.
        sendCodeView.setOnClickListener(v -> presenter.requestCode(2));
        agreementLink.setOnClickListener(v -> {
            // A web page opens for every config entry named "h5.sytk"; nothing opens when the list
            // is null or empty or has no such entry.
            List<AppConfigModel> appConfigModels = AppConfigManager.getInstance().getAppConfigs();
            if (appConfigModels != null && appConfigModels.size() != 0) {
                for (AppConfigModel appConfigModel : appConfigModels) {
                    if ("h5.sytk".equals(appConfigModel.getName())) {
                        Html5Activity.start(getContext(), appConfigModel.getUrl(), "使用条款");
                    }
                }
            }

        });
        // Starting the presenter also starts the send-code countdown at once, so right after the
        // screen opens the send-code view shows 90S and ignores clicks until the countdown reaches
        // zero.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and any pending request before the fragment goes away, so that
        // countdown ticks stop reaching this view.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onCountdownTick(int seconds) {
        // With 90 seconds the ticks arrive as 90, 89, ... 0. Tick 90 removes the listener, 0 shows
        // the retry text and restores the listener, and the others only relabel. The 90 here must
        // match getCountdownSeconds, or the view stays clickable during the countdown.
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

    /**
     * Returns the activity field inherited from BaseFragment; the presenter's success callback
     * adds the next fragment through it.
     */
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

    /**
     * Both entries must be non-empty and equal; for example, "abc" against "abc " fails.
     */
    private boolean isPasswordValid() {
        return !TextUtils.isEmpty(getPassword()) && !TextUtils.isEmpty(getConfirmPassword())
                && getPassword().equals(getConfirmPassword());
    }

    private boolean isAgreementChecked() {
        return agreementCheckBox.isChecked();
    }
}
