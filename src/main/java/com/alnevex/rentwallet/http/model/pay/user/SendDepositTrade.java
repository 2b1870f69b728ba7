/*
 * Deposit request that carries the amount, the trade number and the chosen payment channel.
 */
package com.alnevex.rentwallet.http.model.pay.user;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayMethodInfo;

public class SendDepositTrade extends BaseSendModel {
    public String token = "";
    public double amount = 0d;
    public String outer_trade_no = "";
    public String pay_method = "";
    public String pay_channel_extension = "";

    /**
     * Unlike SendPayTrade, this serializes one PayMethodInfo as a bare JSON object, not as an
     * array.
     */
    public void setPayMethod(ChannelInfo channel, double totalAmount) {
        pay_method = new Gson().toJson(new PayMethodInfo(channel, totalAmount));
    }
}
