/*
 * Shows an order's number, card number and amount, and runs payment when the submit button is
 * tapped. A tap builds a PayBySdkQuery from the order id, the user's phone and fixed source and
 * subject text, then sends it through the bus API. On success the returned trade numbers and
 * signature become a PayTradeInfo for TradeQueryManager.queryAndPay. The shared subscription field
 * blocks repeated taps, and loadingHelper, bound to the pay button, is shown before the request
 * and hidden when it finishes or fails. Payment results come back as toasts, and success also
 * opens the recharge-success screen.
 */
package com.alnevex.xxt.ruyue.view.yct.yctchongzhi;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.rentwallet.pay.TradeQueryManager;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.PayBySdkQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.PayBySdkResult;
import com.alnevex.xxt.ruyue.databinding.YctCardRechargeBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.yct.RechargeSuccessActivity;

import rx.Subscription;

public class YctChongzhiFragment extends BaseFragment  {

    /**
     * Holds the current pay-parameter request; the click handler checks it to decide whether a new
     * request may start.
     */
    private Subscription subscription;
    private LoadingHelper loadingHelper ;
    private Button pay_button;
    private Gson payHelper = new Gson();
    private AppCompatCheckBox agreementCheckBox;
    //动态create一个碎片
    public static YctChongzhiFragment newInstance(String message,String money,String orderId) {
        Bundle args = new Bundle();
        YctChongzhiFragment fragment = new YctChongzhiFragment();
        args.putString(" yct_card_number",message);
        args.putString(" yct_money",money);
        args.putString(" yct_order_id",orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable//重写onCreateView()方法,返回视图
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YctCardRechargeBinding yctChongzhiBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_yct_card_chongzhi, container, false);
        pay_button = yctChongzhiBinding.btnSubmit;
        agreementCheckBox = yctChongzhiBinding.cbAgreement;
        // getArguments() is read here, before onActivityCreated, so the arguments must already be
        // set through newInstance.
        yctChongzhiBinding.tvOrderNumber.setText(getArguments().getString(" yct_order_id"));
        yctChongzhiBinding.tvCardNumber.setText(getArguments().getString(" yct_card_number"));
        // The amount gets a ¥ prefix: "50" is shown as "¥50", and the button reads "¥50 确认支付".
        yctChongzhiBinding.tvMoney.setText("¥"+getArguments().getString(" yct_money"));
        yctChongzhiBinding.btnSubmit.setText("¥"+getArguments().getString(" yct_money")+" 确认支付");
        // The helper is bound to the pay button; it is shown on a tap and hidden when the request
        // finishes or fails.
        loadingHelper = new LoadingHelper(pay_button);

        return yctChongzhiBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request starts only when there is no earlier subscription, or when the
                // earlier one reports isUnsubscribed() true. This blocks repeated taps while a request is in
                // flight.
                if (subscription == null || subscription.isUnsubscribed()) {
                    loadingHelper.show();
                    PayBySdkQuery payBySdkQuery = new PayBySdkQuery();
                    // The order id from the arguments identifies what is being paid.
                    payBySdkQuery.oid = getArguments().getString(" yct_order_id");
                    // getUserDetailsResult() is assumed non-null, so a user must be logged in before
                    // paying.
                    payBySdkQuery.tel = AppConfigManager.getInstance().getUserDetailsResult().getTel();
                    payBySdkQuery.source= "1505";
                    payBySdkQuery.subject = "羊城通充值";
                    payBySdkQuery.productName="羊城通";
                    final BaseRequest<PayBySdkQuery> baseRequest = new BaseRequest<>(payBySdkQuery);
                    baseRequest.setContext(getContext());
                    //请求支付参数
                    subscription = App.getInstance().getApiProvider().getRuyueBusApi()
                            .paySdk(baseRequest)
                            .compose(ApiResultTransformer.responseTransformer())
                            .compose(RxUtils.applySchedulers())
                            .subscribe(new ApiSubscriber<BaseResponse<PayBySdkResult>>() {

                                @Override
                                public void onValue(BaseResponse<PayBySdkResult> homePageResultResponse) {
                                    // Copies the three signing fields from the response data into
                                    // the trade info, which requires getData() to be non-null
                                    // here.
                                    PayTradeInfo payTradeInfo = new PayTradeInfo();
                                    payTradeInfo.outer_trade_no_list = homePageResultResponse.getData().outer_trade_no_list;
                                    payTradeInfo.sign = homePageResultResponse.getData().sign;
                                    payTradeInfo.sign_type = homePageResultResponse.getData().sign_type;
                                    // The trade manager is initialised with the activity before
                                    // each query, and sandbox mode is switched off before the
                                    // payment is started.
                                    TradeQueryManager.getInstance().init(activity,
                                            "YOUR_WECHAT_APP_ID",
                                            "1505");
                                    PayManager.getInstance().setSandboxMode(false);
                                    // The outcome arrives through the callback: success shows a
                                    // toast and opens RechargeSuccessActivity, an error shows its
                                    // message text, and a cancel shows a notice.
                                    TradeQueryManager.getInstance().queryAndPay(activity, payTradeInfo,
                                            "", new PayCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    showToast("支付成功");
                                                    RechargeSuccessActivity.start(getContext());
                                                }

                                                @Override
                                                public void onError(int errCode, String errMsg) {
                                                    showToast(errMsg);
                                                }

                                                @Override
                                                public void onCancel() {
                                                    showToast("支付取消");
                                                }

                                                @Override
                                                public void onWaiting() {

                                                }

                                            });
                                }
                                public boolean top() {
                                    loadingHelper.hideLoading();
                                    return true;
                                }

                                @Override
                                public void onFinish() {
                                    loadingHelper.hideLoading();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    loadingHelper.hideLoading();
                                    showError(e);
                                }
                            });

                }

            }
        });

        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loading helper created in onCreateView.
        loadingHelper.destroy();
    }
}
