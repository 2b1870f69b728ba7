/*
 * Field names must stay identical to the JSON keys, since no name mapping is declared; every value
 * is kept as a string.
 */
package com.alnevex.rentwallet.pay.wxpay;

/**
 * WeChat pay parameters as the gateway returns them in pay_result (JSON, lower-case keys).
 */
public class ServerResponsePayReq {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packagevalue;
    public String sign;
    public String signtype;
    public String extdata;
}
