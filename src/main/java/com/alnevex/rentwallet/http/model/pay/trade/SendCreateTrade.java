/*
 * Request to create trades, sending the trade list as one JSON string field.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.TradeInfo;

import java.util.List;

public class SendCreateTrade extends BaseSendModel {
    public String token = "anonymous";
    public String request_no = "";
    public String buyer_mobile = "";
    public String trade_list = "";

    /**
     * Serializes the whole list to a JSON array string, replacing any earlier value.
     */
    public void setTradeList(List<TradeInfo> trades) {
        trade_list = new Gson().toJson(trades);
    }
}
