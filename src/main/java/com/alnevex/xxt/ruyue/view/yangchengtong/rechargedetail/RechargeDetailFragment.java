/*
 * Shows a payment-detail layout with title and amount labels and a confirm button, driven by a
 * RechargeDetailPresenter. onCreateView inflates the binding layout and caches the three views.
 * onActivityCreated creates the presenter, makes the button call presenter.pay(), then calls
 * presenter.start(). onDestroy detaches the presenter before the base teardown.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.rechargedetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.RechargeDetailBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 描述：支付详情碎片
 */

public class RechargeDetailFragment extends BaseFragment implements RechargeDetailContract.PageView {
    public static RechargeDetailFragment newInstance() {
        return new RechargeDetailFragment();
    }

    private TextView titleText;
    private TextView amountText;
    private Button   confirmButton;

    private RechargeDetailContract.PagePresenter presenter;

    /**
     * Inflates without attaching to the container, because the fragment system attaches the
     * returned root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RechargeDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_detail, container, false);
        titleText     = binding.titleText;
        amountText    = binding.amountText;
        confirmButton = binding.confirmButton;
        return binding.getRoot();
    }

    /**
     * Creating the presenter before wiring the button and calling start() means the click handler
     * never sees an unassigned presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 创建 P 层
        presenter = new RechargeDetailPresenter(this);

        // 设置事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });

        presenter.start();
    }

    @Override
    public void onDestroy() {

        presenter.detach();

        super.onDestroy();
    }
}
