/*
 * Shows the wallet screen and forwards clicks on its recharge and withdraw rows to the presenter.
 * onCreateView inflates the data-bound layout and caches the rows and the balance text.
 * onActivityCreated builds the presenter, attaches the listeners, then starts it. onDestroy stops
 * the presenter before the superclass tears down.
 */
package com.alnevex.xxt.ruyue.view.information.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.WalletBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class WalletFragment extends BaseFragment implements WalletContract.WalletView {

    private TextView balanceText;
    private RelativeLayout rechargeLayout;
    private RelativeLayout withdrawLayout;

    private WalletContract.WalletPresenter presenter;

    public static WalletFragment newInstance() {
        WalletFragment walletFragment = new WalletFragment();
        return walletFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WalletBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        balanceText = binding.tvAccountBalance;
        rechargeLayout = binding.layoutRecharge;
        withdrawLayout = binding.layoutCash;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before either listener can fire, since both read this field at
        // click time.
        presenter = new WalletPresenterImpl(this);
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rechargeWallet();
            }
        });

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.withdrawWallet();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before super.onDestroy(), the reverse of onActivityCreated,
        // where it starts after the super call.
        presenter.stop();
        super.onDestroy();
    }
}
