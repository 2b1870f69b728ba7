/*
 * Shows one paid ticket with its stops, ride details and a QR code, plus a refund entry when an
 * order id is known. onActivityCreated reads the order and ticket ids, sets up the refund button,
 * opens a cancelable loading dialog whose cancel closes the screen, and asks TicketPaidPresenter
 * to load the ticket. The result arrives in showTicketList, which stores the ticket for the refund
 * click, fills the views and dismisses the dialog.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.QrCodeUtil;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.databinding.TicketPaidBinding;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

public class TicketPaidFragment extends BaseFragment implements TicketListContract.View2 {
    private TicketPaidBinding binding;
    private TicketPaidPresenter presenter;
    private Tklist ticket;
    private AlertDialog loadingDialog;
    private String oid;
    /**
     * True when an order id was passed in; only then is the refund button visible.
     */
    private boolean hasOrder = false;

    public static TicketPaidFragment newInstance(String oid, String id) {
        TicketPaidFragment ticketPaidFragment = new TicketPaidFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        // The key holds two em-dash characters, and onActivityCreated must read it back with
        // exactly the same string.
        bundle.putString("ticket\u2014\u2014id", id);
        ticketPaidFragment.setArguments(bundle);
        return ticketPaidFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_paid, null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        oid = getArguments().getString("oid");
        String ticketId = getArguments().getString("ticket\u2014\u2014id");
        hasOrder = oid != null;
        presenter = new TicketPaidPresenter(this);
        updateRefundVisibility();
        bindRefundClick();
        // Cancelling this dialog finishes the screen, so the user is not left on an empty ticket
        // page.
        loadingDialog = UiUtils.showLoadingDialog(getActivity(), true, "加载中", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        presenter.loadTicket(ticketId);
    }

    /**
     * 刷新退票状态
     */
    private void updateRefundVisibility() {
        if (hasOrder) {
            binding.tvRefund.setVisibility(View.VISIBLE);
        } else {
            binding.tvRefund.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定退票回调
     */
    private void bindRefundClick() {
        binding.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the ticket stored by showTicketList; a refund from here always covers one
                // ticket. The description is split on "、", so "A、B、C" gives busName "A" and
                // startStation "C".
                RefundRequestFragment.RefundModel model = new RefundRequestFragment.RefundModel();
                model.orderId = oid;
                model.price = ticket.getPrc();
                model.time = ticket.getDatetime();
                model.ticketCount = "1";
                String[] des = ticket.getDes().trim().split("\u3001");
                model.busName = des[0];
                model.startStation = des[des.length - 1];
                model.ticketId = ticket.getOid();
                RefundRequestActivity.start(getActivity(), model);
            }
        });
    }

    @Override
    public void showTicketList(Tklist data) {
        if (data != null) {
            this.ticket = data;
            // The description is split on "、" into stop names: the first is shown as origin, the
            // last as destination, and all of them as route stations, so "A、B、C" lists three
            // stops.
            String[] des = data.getDes().trim().split("\u3001");
            binding.tvOrderTime.setText(data.getDatetime());
            binding.tvOrigin.setText(des[0]);
            binding.tvDestination.setText(des[des.length - 1]);
            binding.tvVerifyCode.setText(data.getVcode());
            binding.tvCarNo.setText(data.getCar());
            binding.tvRideTime.setText(data.getDatetime());
            binding.tvDriver.setText(data.getDri());
            //显示路线站点
            List<GetRouteUpStaionResult> stations = new ArrayList<>();
            for (String de : des) {
                stations.add(new GetRouteUpStaionResult("", de));
            }
            // The boarding stop is matched by the trimmed name from getSnm and, like the route
            // entries, has an empty id.
            GetRouteUpStaionResult selectedStation = new GetRouteUpStaionResult("", data.getSnm().trim());
            //显示二维码数据
            String code = data.getTkt();
            showStations(stations, selectedStation);
            showQrCode(code);
            // Only a non-null result dismisses the dialog; a null result leaves it showing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 显示路线节点
     */
    public void showStations(List<GetRouteUpStaionResult> station, GetRouteUpStaionResult selectedStation) {
        // Read-only adapter that highlights the boarding stop among the route stations.
        TicketDetailFragment.StationAdapter adapter = new TicketDetailFragment.StationAdapter(binding.lvRoute,
                getActivity(),
                TicketDetailFragment.StationAdapter.SelectMode.TYPE_NO_SELECT);
        adapter.setSelectedStation(selectedStation);
        adapter.setData(station);
    }

    /**
     * 显示二维码
     */
    public void showQrCode(String code) {
        try {
            // Both sides are 128dp converted to pixels for the screen density, for example 256 px
            // at density 2.
            Bitmap bitmap = QrCodeUtil.createQrBitmap(code,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, getResources().getDisplayMetrics()));
            binding.ivQrCode.setImageBitmap(bitmap);
            binding.ivQrCode.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            binding.ivQrCode.setImageResource(R.drawable.tip_fail);
            e.printStackTrace();
        }
    }


    /**
     * 显示等待
     */
    @Override
    public void showEmptyState() {
        // Shows again the dialog created in onActivityCreated while there is nothing to display.
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel also fires the dialog's cancel listener, which calls finish; the field is then
        // cleared.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
