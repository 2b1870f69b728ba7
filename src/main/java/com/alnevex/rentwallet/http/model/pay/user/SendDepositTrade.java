package com.alnevex.rentwallet.http.model.pay.user;

import com.a.b.e_2;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.http.model.pay.trade.info.ChannelInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayMethodInfo;

public class SendDepositTrade extends BaseSendModel {
    public String token = "";
    public double amount = 0d;
    public String outer_trade_no = "";
    public String pay_method = "";
    public String pay_channel_extension = "";

    public void setPayMethod(ChannelInfo channel, double totalAmount) {
        pay_method = new e_2().aa(new PayMethodInfo(channel, totalAmount));
    }
}
