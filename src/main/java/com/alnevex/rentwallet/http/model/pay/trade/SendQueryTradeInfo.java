/*
 * Request to look up one trade by its outer_trade_no.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseSendModel;

public class SendQueryTradeInfo extends BaseSendModel {
    public String token = "anonymous";
    public String outer_trade_no = "";
}
