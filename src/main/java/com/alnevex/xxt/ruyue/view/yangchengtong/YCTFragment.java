/*
 * Shows a card area whose taps are forwarded to a RechargePresenterImpl. The view is bound in
 * onCreateView. The presenter is created, wired to the click and started in onActivityCreated,
 * then destroyed in onDestroy, so one presenter serves the fragment from activity creation to
 * destruction.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentYctBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class YCTFragment extends BaseFragment implements RechargeContract.PageView {

    private LinearLayout cardLayout;

    private RechargeContract.PagePresenter presenter;

    public static YCTFragment newInstance() {
        return new YCTFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        FragmentYctBinding fragmentYctBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_yct, container, false);
        cardLayout = fragmentYctBinding.cardLayout;

        return fragmentYctBinding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RechargePresenterImpl(this);
        // The listener is set before start, so taps after start reach onCardClicked; cardLayout is
        // non-null here because onCreateView has already run.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCardClicked();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
