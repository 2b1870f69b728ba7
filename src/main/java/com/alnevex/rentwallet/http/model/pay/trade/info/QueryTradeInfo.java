/*
 * Trade amount and description returned by the trade lookup.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

public class QueryTradeInfo {
    public double amount = 0d; //交易总额

    public String subject = ""; //交易主题
    public String body = ""; //交易内容
}
