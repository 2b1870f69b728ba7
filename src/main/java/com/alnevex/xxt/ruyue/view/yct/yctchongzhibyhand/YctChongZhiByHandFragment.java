/*
 * Lets the user pick a top-up amount for one card, agree to the service protocol and create an
 * order on the server. It then hands the card number, the amount and the returned order id to
 * YctChongzhiActivity. Views are bound in onCreateView and wired in onActivityCreated, whose
 * listeners use those fields. The chosen amount is kept only as the text of amountText, ending in
 * a unit character that submission strips off. requestSubscription is shared across submit taps to
 * drop taps while an order request is open.
 */
package com.alnevex.xxt.ruyue.view.yct.yctchongzhibyhand;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.CreatYctOrderQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.CreatYctOrderResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.databinding.FragmentYctCardByHandBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.yct.yctchongzhi.YctChongzhiActivity;
import com.alnevex.xxt.ruyue.widget.MyPicker.PickerDialog;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 一卡通充值手动界面
 */

public class YctChongZhiByHandFragment extends BaseFragment {
    //容器布局
    private RelativeLayout contentLayout;
    //提交按钮的加载状态
    private LoadingHelper submitLoader;
    //金额选择器
    private Dialog amountDialog;
    //协议的复选框
    private CheckBox agreementCheckBox;
    //充值金额
    private TextView amountText;
    //服务协议
    private TextView protocolText;
    //确定按钮
    private Button submitButton;
    //一卡通卡号
    private TextView cardNumberText;
    //金额列表
    private List<String> amountOptions = new ArrayList<>();

    /**
     * Non-null and still subscribed only while a create-order request is open. doOnTerminate
     * releases it, so the next tap can submit again.
     */
    private Subscription requestSubscription;

    private ApiService apiService = App.getInstance().getApiProvider().getApiService();

    private String cardNumber;

    public static YctChongZhiByHandFragment newInstance(String cardNumber) {
        Bundle args = new Bundle();
        args.putString("card_number", cardNumber);
        YctChongZhiByHandFragment fragment = new YctChongZhiByHandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentYctCardByHandBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_yct_card_by_hand, container, false);

        // Uses the key written by newInstance. The value is null if the caller passed null.
        cardNumber = getArguments().getString("card_number");

        contentLayout = binding.contentLayout;
        cardNumberText = binding.cardNumberText;
        agreementCheckBox = binding.agreementCheckBox;
        submitButton = binding.submitButton;
        amountText = binding.amountText;
        protocolText = binding.protocolText;

        submitLoader = new LoadingHelper(submitButton);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The picker shows the options in this order. Each entry must end with the one-character
        // unit, because submission cuts the last character off.
        amountOptions.add("0.01元");
        amountOptions.add("50元");
        amountOptions.add("100元");
        amountOptions.add("150元");
        amountOptions.add("200元");
        amountOptions.add("250元");
        amountOptions.add("300元");

        cardNumberText.setText(cardNumber);

        // The initial amount is set here on its own. The picker still opens at index 0.
        amountText.setText("50元");

        // Does nothing when no app configs are loaded. Otherwise every config named "yct.protocol"
        // opens its URL in Html5Activity; the loop does not stop after a match.
        protocolText.setOnClickListener(v -> {
            List<AppConfigModel> modelList = AppConfigManager.getInstance().getAppConfigs();
            if (modelList == null || modelList.size() == 0) {
                return;
            }
            for (AppConfigModel model : modelList) {
                //用户协议
                if ("yct.protocol".equals(model.getName())) {
                    Html5Activity.start(getContext(), model.getUrl(), "服务协议");
                }
            }
        });

        // Builds a new dialog on each tap, always opening at index 0 ("0.01元") rather than at the
        // amount currently shown.
        amountText.setOnClickListener(v -> {
            //显示金额选择器
            amountDialog = new PickerDialog.Builder(getContext())
                    .setItems(amountOptions)
                    .setSelectedIndex(0)
                    .setCancelText("取消")
                    .setTitle("充值金额")
                    .setPickerListener(new PickerDialog.OnPickerListener() {
                        // Writes the chosen label straight into amountText, the only place the
                        // selected amount is kept.
                        @Override
                        public void onPicked(String value, int position) {
                            //此处赋值
                            amountText.setText(value);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build();
            amountDialog.show();
        });

        submitButton.setOnClickListener(v -> {
            // If the agreement box is not checked, only a toast is shown and no request is made.
            if (agreementCheckBox.isChecked()) {
                // A tap while the previous request is still open is ignored, so one tap cannot
                // create a second order alongside a running one.
                if ((requestSubscription != null) && (!requestSubscription.isUnsubscribed())) {
                    return;
                } else {
                    // The loading state is shown before the request is built. onFinish or
                    // onFailure hides it again.
                    submitLoader.show();
                    CreatYctOrderQuery query = new CreatYctOrderQuery();
                    query.setCardNum(cardNumber);
                    // getUserDetailsResult() is dereferenced without a check, so this path assumes user
                    // info is already loaded.
                    query.setPhone(AppConfigManager.getInstance().getUserDetailsResult().getTel());
                    query.setUuid(AppConfigManager.getInstance().getUserDetailsResult().getUuid());
                    // Read once per tap and reused in onValue, so a later change to amountText
                    // does not change the amount passed on.
                    String amount = amountText.getText().toString();
                    // Drops the trailing unit: "50元" becomes "50" and "0.01元" becomes "0.01". This
                    // needs non-empty text, which holds because amountText only ever holds "50元"
                    // or a picker option.
                    query.setTotalFee(amount.substring(0, amount.length() - 1));

                    BaseRequest<CreatYctOrderQuery> baseRequest = new BaseRequest<>(query);
                    baseRequest.setContext(getContext());

                    requestSubscription = apiService.createYctOrder(baseRequest)
                            .compose(ApiResultTransformer.responseTransformer())
                            .compose(RxUtils.applySchedulers())
                            .doOnTerminate(() -> {
                                // Releasing the subscription on completion or error resets the
                                // guard above, so the button works again once each request ends.
                                RxUtils.unsubscribe(requestSubscription);
                            })
                            .subscribe(new ApiSubscriber<BaseResponse<CreatYctOrderResult>>() {
                                @Override
                                public void onValue(BaseResponse<CreatYctOrderResult> response) {
                                    // Opens the payment step with the card number, the same
                                    // stripped amount and the oid from the response data.
                                    YctChongzhiActivity.start(YctChongZhiByHandFragment.this, cardNumber, amount.substring(0, amount.length() - 1), response.getData().getOid());
                                }

                                @Override
                                public void onFinish() {
                                    submitLoader.hideLoading();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    showError(e);
                                    submitLoader.hideLoading();
                                }

                                public boolean shouldHandleError() {
                                    return true;
                                }
                            });

                }
            } else {
                showToast("请同意服务协议");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader that wraps submitButton, created in onCreateView.
        submitLoader.destroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
