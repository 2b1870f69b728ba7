/*
 * Screen where the user enters a phone number, accepts the terms and asks for an SMS code; an
 * integer type passed through the arguments picks the title and which texts show. onCreateView
 * caches the bound views. onActivityCreated then reads the arguments, adjusts the layout, creates
 * the presenter and wires the clicks, and only then calls presenter.start. The presenter reads
 * phone and type back through the View2 getters and uses the host activity to move to the next
 * screen once the code is sent.
 */
package com.alnevex.xxt.ruyue.login.view.getCode;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.databinding.FragmentGetCodeBinding;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;

import java.util.List;

public class GetCodeFragment extends BaseFragment implements GetCodeContract.View2 {

    private GetCodeContract.Presenter presenter;

    private int type;
    private TextView tipView;
    private TextView noticeView;
    private Button sendCodeButton;
    private AppCompatCheckBox agreeCheckBox;
    private TextView agreementLink;

    private EditText phoneInput;
    private RelativeLayout codeRow;
    private LoadingHelper sendCodeLoading;

    /**
     * The type must be 1, 2, 3, 6, 7 or 8; any other value makes setupTypeViews throw once the
     * fragment is attached. The phone is only a prefill and can still be edited.
     */
    public static GetCodeFragment newInstance(int type, String phone) {
        GetCodeFragment fragment = new GetCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentGetCodeBinding binding = (FragmentGetCodeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_get_code, container, false);
        TextView title = binding.tvGetCodeTitle;
        tipView = binding.tvGetCodeMsg;
        noticeView = binding.mboundView1;
        sendCodeButton = binding.btnGetMsgCode;
        phoneInput = binding.etPhone;
        agreeCheckBox = binding.checkboxAgree;
        agreementLink = binding.tvProtocol;
        codeRow = binding.codeLayout;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values come from newInstance; a fragment created without that factory has no
        // arguments bundle, so this line relies on it.
        type = getArguments().getInt("type");
        String phone = getArguments().getString("phone");

        // Must run after onCreateView has cached the views it hides or retitles.
        setupTypeViews();
        phoneInput.setText(phone);

        presenter = new GetCodePresenter(this);
        sendCodeLoading = new LoadingHelper(sendCodeButton);

        // Opens a web page for every app config entry named h5.sytk; with no configs loaded the
        // tap does nothing.
        agreementLink.setOnClickListener(v -> {
            List<AppConfigModel> list = AppConfigManager.getInstance().getAppConfigs();
            if (list == null || list.size() == 0) {
                return;
            }

            for (AppConfigModel model : list) {
                if ("h5.sytk".equals(model.getName())) {
                    //个人协议网址
                    Html5Activity.start(getContext(),model.getUrl(),"使用条款");
                }
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone format is checked before the agreement box, so an invalid number
                // reports the phone error even when the box is unchecked.
                if (isPhoneValid()) {
                    if (agreeCheckBox.isChecked()) {
                        presenter.requestCode();
                    } else {
                        showToast("请勾选同意协议");
                    }
                } else {
                    showToast(R.string.error_invalid_phone);
                }
            }
        });

        // start builds the API client that requestCode relies on, so it must run before any send.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Releases the loading helper and lets the presenter cancel AuthApi requests before the
        // fragment itself is destroyed.
        sendCodeLoading.destroy();
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        // Reads the live text, so edits made after the prefill are what the presenter sends.
        return phoneInput.getText().toString();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void showLoading() {
        sendCodeLoading.show();
    }

    @Override
    public void hideLoading() {
        sendCodeLoading.hideLoading();
    }

    @Override
    public BaseActivity getHostActivity() {
        return activity;
    }

    /**
     * Every valid type hides the code row. Types 1 and 6 set the tip text, and only type 6 leaves
     * the notice view visible. Unknown types fail fast with IllegalStateException.
     */
    private void setupTypeViews() {
        switch (type) {
            case 1:
                setTitle(R.string.verify_phone);
                tipView.setText(R.string.check_phone_msg);
                noticeView.setVisibility(View.GONE);
                codeRow.setVisibility(View.GONE);
                break;
            case 2:
                setTitle(R.string.register);
                tipView.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                codeRow.setVisibility(View.GONE);
                break;
            case 3:
                setTitle(R.string.forget_password);
                tipView.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                codeRow.setVisibility(View.GONE);
                break;
            case 6:
                setTitle(R.string.verify_phone);
                tipView.setText(R.string.check_phone_msg);
                codeRow.setVisibility(View.GONE);

                break;
            case 7:
                setTitle(R.string.change_phone);
                tipView.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                codeRow.setVisibility(View.GONE);
                break;
            case 8:
                setTitle(R.string.change_phone_pay);
                tipView.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                codeRow.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalStateException("Invalid GetCodeFragment type:" + type);
        }
    }

    /**
     * Requires a non-empty, digits-only string with no length limit: "12345" passes, while "123
     * 45" and "+12345" fail.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(getPhone()) && TextUtils.isDigitsOnly(getPhone());
    }
}
