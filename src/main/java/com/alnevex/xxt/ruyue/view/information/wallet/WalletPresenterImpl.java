/*
 * Implements the wallet presenter with empty bodies: the constructor keeps no reference to the
 * view, and start, stop, recharge and withdraw do nothing.
 */
package com.alnevex.xxt.ruyue.view.information.wallet;

public final class WalletPresenterImpl implements WalletContract.WalletPresenter {

    public WalletPresenterImpl(WalletContract.WalletView view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    /**
     * 充值钱包
     */
    @Override
    public void rechargeWallet() {

    }

    /**
     * 提取钱包
     */
    @Override
    public void withdrawWallet() {

    }
}
