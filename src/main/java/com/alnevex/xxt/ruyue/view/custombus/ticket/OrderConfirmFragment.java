/*
 * Shows the order confirmation details and drives payment through PayConfirmPresenter, for which
 * this fragment is the view. In ticket mode the fields come straight from the TicketInfo and
 * SetOrderOnceSuitQuery arguments, and tapping pay asks the presenter to create the order. In
 * order mode the presenter loads confirmation details for the order id, showOrderDetail fills the
 * fields, and tapping pay sends a PayBySdkQuery. When the presenter returns trade info,
 * showPayInfo hands it to TradeQueryManager and sends the outcome to TicketResultActivity.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.rentwallet.pay.TradeQueryManager;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TicketInfo;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.PayBySdkQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetOrderOnceSuitQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderConfirmDetailResult;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.FragmentOrderConfirmBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.custombus.TimepriceModel;

// 订单确定
public class OrderConfirmFragment extends BaseFragment implements PayConfirmContract.View2 {
    private FragmentOrderConfirmBinding binding;

    private PayConfirmPresenter presenter;
    /**
     * Non-null only in order mode, because it is set in onActivityCreated only when an "order"
     * argument exists; the pay button chooses its branch from it, and showOrderDetail reads its
     * price.
     */
    private Order order;

    public static OrderConfirmFragment newInstanceWithOrder(Order order) {
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("order", order);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static OrderConfirmFragment newInstanceWithTicket(TicketInfo info, SetOrderOnceSuitQuery query) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("query", query);
        bundle.putParcelable("ticket_info", info);

        OrderConfirmFragment fragment = new OrderConfirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_confirm, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before the pay listener can fire and before start and
        // loadOrderConfirmDetail are called.
        presenter = new PayConfirmPresenter(this);
        // Runs in both modes; in order mode neither ticket argument is present, so nothing is set
        // here and showOrderDetail fills the fields later.
        showTicketInfo();
        initPayButton();

        presenter.start();

        if (getArguments().getParcelable("order") != null) {
            order = getArguments().getParcelable("order");
            presenter.loadOrderConfirmDetail(order.getOid());
        }
    }

    private void showTicketInfo() {
        TicketInfo info = getArguments().getParcelable("ticket_info");
        SetOrderOnceSuitQuery query = getArguments().getParcelable("query");

        if (info != null) {
            binding.tvOrigin.setText(info.up);
            binding.tvDestination.setText(info.down);
            binding.tvLineNo.setText(info.Routecd);
        }

        // For a query with price 12 and two timeprice entries, the labels read "¥ 12" and "2 张",
        // and the ride time shows two lines of date and clstm.
        if (query != null) {
            binding.tvPayMoney.setText("¥ " + query.price);
            binding.tvTicketNum.setText(query.timeprice.size() + " 张");
            binding.tvRideStation.setText(query.snm);

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < query.timeprice.size(); i++) {
                TimepriceModel model = query.timeprice.get(i);

                // The last entry gets no trailing newline, so N entries give exactly N lines.
                if (i == query.timeprice.size() - 1) {
                    stringBuffer.append(model.date.trim() + " " + model.clstm);
                } else {
                    stringBuffer.append(model.date.trim() + " " + model.clstm + "\n");
                }
            }
            binding.tvRideTime.setText(stringBuffer);
        }
    }

    private void initPayButton() {
        binding.tvGoPay.setOnClickListener(v -> {
            // Order mode pays for the existing order; the telephone number comes from the user
            // details held by AppConfigManager.
            if (order != null) {
                PayBySdkQuery query = new PayBySdkQuery();
                query.oid = order.getOid();
                query.tel = AppConfigManager.getInstance().getUserDetailsResult().getTel();
                query.source = "1502";
                query.subject = "如约巴士";
                query.productName = order.getPnm();

                presenter.pay(query);
            } else {
                // Ticket mode creates the order; when there is no query argument the tap does
                // nothing.
                SetOrderOnceSuitQuery query = getArguments().getParcelable("query");
                if (query != null) {
                    presenter.createOrder(query);
                }
            }
        });
    }

    @Override
    public void showOrderDetail(GetOrderConfirmDetailResult result) {
        // The text is split on the Chinese enumeration comma, with the first piece as origin and
        // the last as destination: "A、B、C" shows A to C, and a single name appears as both.
        String[] ticketPassStations = result.getTjremark().trim().split("、");
        binding.tvOrigin.setText(ticketPassStations[0]);
        binding.tvDestination.setText(ticketPassStations[ticketPassStations.length - 1]);
        // A null route code shows "待定", and the car number always shows it.
        binding.tvLineNo.setText(result.getRcd() == null ? "待定" : result.getRcd());
        binding.tvCarNo.setText("待定");

        StringBuffer stringBuffer = new StringBuffer();
        // Each seat string is trimmed and put on its own line, with no newline after the last one.
        for (int i = 0; i < result.getSeat().size(); i++) {
            if (i == result.getSeat().size() - 1) {
                stringBuffer.append(result.getSeat().get(i).trim());
            } else {
                stringBuffer.append(result.getSeat().get(i).trim() + "\n");
            }
        }
        binding.tvRideTime.setText(stringBuffer);
        binding.tvRideStation.setText(result.getSnm());
        binding.tvTicketNum.setText(result.getOc() + "张");
        // The price is taken from the order passed in, not from the loaded result.
        binding.tvPayMoney.setText("¥ " + order.getPrc());
    }

    @Override
    public void showPayInfo(PayTradeInfo info) {
        // When the trade info has an empty outer trade number list, no payment is started.
        if (TextUtils.isEmpty(info.outer_trade_no_list)) {
            return;
        }
        // The manager is initialised and sandbox mode is switched off on every call, right before
        // queryAndPay.
        TradeQueryManager.getInstance().init(activity, "YOUR_WECHAT_APP_ID", "1502");
        PayManager.getInstance().setSandboxMode(false);
        TradeQueryManager.getInstance().queryAndPay(activity, info, "", new PayCallback() {
            @Override
            public void onSuccess() {
                // On success the result screen opens and the host activity finishes, so Back does
                // not return to this confirmation page.
                TicketResultActivity.launch(getContext(), TicketResultActivity.ResultType.PAY_SUCCESS);
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On error the message is shown and the failure screen opens, but this screen is
                // not finished.
                showToast(msg);
                TicketResultActivity.launch(getContext(), TicketResultActivity.ResultType.PAY_FAIL);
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
}
