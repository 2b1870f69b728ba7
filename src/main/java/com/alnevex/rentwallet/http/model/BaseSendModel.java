/*
 * Common request fields that each gateway request inherits and extends with its own fields; every
 * field has a default, and sign is left empty here.
 */
package com.alnevex.rentwallet.http.model;

import com.alnevex.rentwallet.pay.PayManager;

public class BaseSendModel {
    public String service = "";
    public double version = 1.1;
    public String partner_id = "YOUR_PARTNER_ID"; //商户支付平台会员号
    /**
     * Read once, when the object is constructed, so PayManager.init must run before any request
     * model is built, or app_id stays empty.
     */
    public String app_id = PayManager.getInstance().getAppSecret();
    public String _input_charset = "utf-8";
    public String device_id = "Android";
    public String access_channel = "SDK";
    public String memo = "";

    public String sign = ""; //签名值
    public String sign_type = "MD5"; //签名类型
}
