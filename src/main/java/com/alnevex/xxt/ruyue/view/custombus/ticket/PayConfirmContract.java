/*
 * Defines the payment-confirmation contract: the view shows order details and the payment trade
 * info it is handed, while the presenter adds nothing beyond the BaseView lifecycle.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderConfirmDetailResult;
import com.alnevex.xxt.ruyue.view.BaseView;

public interface PayConfirmContract {
    interface View2 extends BaseView.ActivityView<Presenter> {
        void showPayInfo(PayTradeInfo payTradeInfo);
        void showOrderDetail(GetOrderConfirmDetailResult orderConfirmDetailResult);
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
