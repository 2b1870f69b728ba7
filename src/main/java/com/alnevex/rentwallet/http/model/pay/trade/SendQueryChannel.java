/*
 * Request for channels; its defaults ask for valid online-bank channels used for incoming
 * payments.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseSendModel;

public class SendQueryChannel extends BaseSendModel {
    public String token = "anonymous";
    public String biz_type = "I"; //业务方式I入账
    public String status = "VALID";
    public String pay_mode  = "online_bank"; //支付模式
}
