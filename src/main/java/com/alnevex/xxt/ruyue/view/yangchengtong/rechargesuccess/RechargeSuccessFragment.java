/*
 * Shows a payment-success layout and, after a short countdown on a Handler, tells a
 * RechargeSuccessPresenter that the countdown is over. onActivityCreated creates the presenter,
 * posts the first tick and calls presenter.start(). Each tick reposts itself while secondsLeft is
 * positive, then calls presenter.finishCountdown().
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.rechargesuccess;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.RechargeSuccessFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 描述：支付成功碎片
 */

public class RechargeSuccessFragment extends BaseFragment implements RechargeSuccessContract.PageView {
    public static RechargeSuccessFragment newInstance() {
        return new RechargeSuccessFragment();
    }

    private RechargeSuccessContract.PagePresenter presenter;
    /**
     * Ticks left before finishing. With 2 and a 1000 ms delay, ticks run at about 1 s (2→1), 2 s
     * (1→0) and 3 s, when finishCountdown fires.
     */
    private int secondsLeft = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RechargeSuccessFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_success, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 创建 P 层
        presenter = new RechargeSuccessPresenter(this);

        // 开始倒计时
        handler.postDelayed(runnable, 1000);

        presenter.start();
    }

    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that creates the
     * fragment.
     */
    final Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
                secondsLeft--;
            } else {
                presenter.finishCountdown();
            }
        }
    };


    @Override
    public void onDestroy() {

        presenter.detach();

        super.onDestroy();
    }
}
