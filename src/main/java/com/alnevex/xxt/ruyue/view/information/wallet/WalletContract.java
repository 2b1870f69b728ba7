/*
 * Declares the wallet view and a presenter that adds recharge and withdraw actions to the BaseView
 * lifecycle.
 */
package com.alnevex.xxt.ruyue.view.information.wallet;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface WalletContract {

    interface WalletView extends BaseView.ActivityView<WalletPresenter> {

    }

    interface WalletPresenter extends BaseView.Lifecycle {
        /**
         * 充值钱包
         */
        void rechargeWallet();

        /**
         * 提取钱包
         */
        void withdrawWallet();
    }
}
