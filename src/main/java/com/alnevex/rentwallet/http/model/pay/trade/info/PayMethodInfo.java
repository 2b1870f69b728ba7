/*
 * One payment method entry, serialized into a request's pay_method JSON.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

public class PayMethodInfo {
    public static final String PAY_CHANNEL_WALLET         = "01"; //钱包
    public static final String PAY_CHANNEL_ONLINE_BLANK   = "02"; //支付宝或银联在线

    public String pay_channel = PAY_CHANNEL_ONLINE_BLANK; //支付通道
    public double amount = 0d; //扣款或者到账金额
    private String memo = ""; //消费渠道信息

    /**
     * memo becomes the channel code plus ",C,DC", so code ABC gives "ABC,C,DC"; Gson still
     * serializes the private memo field.
     */
    public PayMethodInfo(ChannelInfo channel, double totalAmount) {
        memo = channel.inst_code + ",C,DC";
        amount = totalAmount;
    }
}
