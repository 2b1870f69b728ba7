/*
 * Shows the details of one ticket refund and submits it once the user confirms. newInstance stores
 * a RefundModel in the arguments, and onActivityCreated reads it back, creates the
 * RefundPresenter, fills the text views and wires the confirm button. Pressing that button opens a
 * two-button dialog, whose confirm action builds a SetRefundTicketQuery and passes it to the
 * presenter. The model is kept in refundModel, so the dialog callback sends the same values that
 * were displayed.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.base.listener.DialogButtonListener;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetRefundTicketQuery;
import com.alnevex.xxt.ruyue.databinding.RefundRequestBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.widget.dialog.DoubleButtonDialog;

import java.io.Serializable;

public class RefundRequestFragment extends BaseFragment implements RefundContract.View2 {

    private RefundRequestBinding binding;
    private RefundPresenter presenter;
    private RefundModel refundModel;
    /**
     * The activity's intent extra and this fragment's arguments both use this key, so the model is
     * found on both sides.
     */
    public static final String ARG_REFUND_INFO = "refund_model";

    public static RefundRequestFragment newInstance(RefundModel refundModel){
        RefundRequestFragment fragment = new RefundRequestFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_REFUND_INFO, refundModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    public RefundRequestFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund_request, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // stop pairs with the presenter created in onActivityCreated.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new RefundPresenter(this);
        if(getArguments() == null){

        }
        // refundModel is dereferenced by showRefundInfo and by the confirm callback, so
        // newInstance must have stored a model here.
        refundModel = (RefundModel) getArguments().getSerializable(ARG_REFUND_INFO);

        fillModel();
        bindClickListener();
    }

    private void fillModel() {
        showRefundInfo(refundModel);
    }

    private void bindClickListener() {
        binding.confirmRefundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels array puts cancel first and confirm second. onCancel does nothing, so
                // only confirming sends a request.
                DoubleButtonDialog.getInstance()
                        .show("退票申请", "操作不可撤回,确定退票?", new String[]{"取消", "确定"}, new DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                // Order id, price and ticket id come straight from the displayed
                                // model, and uid comes from LoginManager. type "3" and source "1"
                                // are fixed for every request from this screen.
                                SetRefundTicketQuery setRefundTicketQuery = new SetRefundTicketQuery();
                                setRefundTicketQuery.oid = refundModel.orderId;
                                setRefundTicketQuery.refund = refundModel.price;
                                setRefundTicketQuery.type = "3";
                                setRefundTicketQuery.source = "1";
                                setRefundTicketQuery.tid = refundModel.ticketId;
                                setRefundTicketQuery.uid = LoginManager.getInstance().getRuyuebusUid();
                                presenter.refund(setRefundTicketQuery);
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, getActivity());
            }
        });
    }



    public void showRefundInfo(RefundModel refundModel) {
        binding.refundNumberText.setText(refundModel.orderId);
        // Count and price are decorated for display: ticketCount "2" shows as "2张" and price
        // "12.00" as "¥ 12.00".
        binding.refundNumText.setText(refundModel.ticketCount + "张");
        binding.originText.setText(refundModel.busName);
        binding.destinationText.setText(refundModel.startStation);
        binding.refundTotalText.setText("¥ " + refundModel.price);
        binding.orderTimeText.setText(refundModel.time);
    }

    /**
     * Serializable so it can ride both as an intent extra and as a fragment argument. Every field
     * is a string that is shown or copied into the query without parsing.
     */
    public static class RefundModel  implements Serializable {
        public String orderId;
        public String busName;
        public String startStation;
        public String price;
        public String time;
        public String ticketId;
        public String ticketCount;
    }
}
