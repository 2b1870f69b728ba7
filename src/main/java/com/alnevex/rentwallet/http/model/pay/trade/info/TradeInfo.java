/*
 * One trade line sent in trade creation, prefilled with sample defaults.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeInfo {
    public String out_trade_no = "";
    public String subject = "测试数据";
    public String body = "示例学车订单";
    public double price = 0.1d;
    public int quantity  = 1;
    public double total_amount = 0.1d;
    public double ensure_amount = 0.1d;
    public String seller = "YOUR_SELLER_ID";
    public String seller_type = "MEMBER_ID";
    public String submit_time = "";
    public String notify_url = "http://203.0.113.10/JP_PayWebApi/Pay/Notify";
    public String expired_time = "30m";

    /**
     * Formats the current local time as a 14-digit yyyyMMddHHmmss stamp and uses it for both
     * out_trade_no and submit_time, so the two always match.
     */
    public TradeInfo() {
        out_trade_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        submit_time = out_trade_no;
    }
}
