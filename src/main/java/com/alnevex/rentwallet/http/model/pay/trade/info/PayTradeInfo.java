/*
 * Parsed pay_result of trade creation, later passed to queryAndPay.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

public class PayTradeInfo {
    public String outer_trade_no_list = "";
    public String sign_type = "";
    public String sign = "";
}
