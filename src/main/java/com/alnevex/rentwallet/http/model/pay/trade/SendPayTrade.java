/*
 * Request to pay existing trades; pay_method holds a JSON array built from one chosen channel.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class SendPayTrade extends BaseSendModel {
    public String token = "anonymous";
    public String outer_trade_no_list = "";
    public String pay_method = "";
    public String pay_channel_extension = "";

    /**
     * Wraps a single PayMethodInfo in a list, so pay_method is always a one-element JSON array,
     * for example with amount 5.0 when usedAmount is 5.
     */
    public void setPayMethod(ChannelInfo channel, double usedAmount) {
        List<PayMethodInfo> methods = new ArrayList<>();
        methods.add(new PayMethodInfo(channel, usedAmount));
        pay_method = new Gson().toJson(methods);
    }
}
