/*
 * Reply to trade creation. Its pay_result holds a JSON string, which getPayResult turns into a
 * PayTradeInfo on demand.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.model.BaseResponseModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;

public class ResponseCreateTrade extends BaseResponseModel {
    public String inner_payment_no = "";
    public String trade_status = "";
    public String pay_status = "";

    public String pay_result = "";

    private transient PayTradeInfo mResult = null;
    /**
     * Returns null when pay_result is the empty string; otherwise it parses it with Gson, so
     * malformed JSON throws JsonSyntaxException.
     */
    public PayTradeInfo getPayResult() {
        if (!"".equals(pay_result)) {
            if (mResult == null) {
                return new Gson().fromJson(pay_result, PayTradeInfo.class);
            }
            return mResult;
        } else {
            return null;
        }
    }
}
