/*
 * Sets up a pay-password screen with a send-code view, a code field and two password fields,
 * keeping the phone from newInstance in the fragment arguments. A ChangePayPasswordPresenterImpl
 * is created and started in onActivityCreated and stopped in onDestroy. The only action wired here
 * is a tap on the send-code view, which calls requestCode(6). The presenter gets the phone back
 * through getPhone.
 */
package com.alnevex.xxt.ruyue.login.view.changPayPassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentSettingPayPasswordBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 修改支付密码
 */
public class ChangePayPasswordFragment extends BaseFragment implements ChangePayPasswordContract.ChangePayPasswordView {

    public static final String CLASS_NAME = ChangePayPasswordFragment.class.getName();

    private TextView sendCodeView;
    private EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private ChangePayPasswordContract.ChangePayPasswordPresenter presenter;

    public static ChangePayPasswordFragment newInstance(String phone) {
        ChangePayPasswordFragment fragment = new ChangePayPasswordFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSettingPayPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_pay_password, container, false);
        sendCodeView = binding.tvTime;
        codeEdit = binding.etMsgCode;
        newPasswordEdit = binding.etChangePayPassword;
        confirmPasswordEdit = binding.etChangePayPasswordAgain;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ChangePayPasswordPresenterImpl(this);
        presenter.start();
        // Type 6 is passed here, where the password-reset screens pass 3.
        sendCodeView.setOnClickListener(view -> presenter.requestCode(6));
    }

    @Override
    public String getPhone() {
        // Reads the arguments on every call instead of a cached field, so it returns whatever
        // newInstance stored, or null when no "phone" key is present.
        return getArguments().getString("phone");
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
