/*
 * Trade lookup reply; unlike the other replies it has no success or error fields.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.pay.trade.info.QueryTradeInfo;

public class ResponseQueryTradeInfo {
    public QueryTradeInfo trade_info = null;
}
