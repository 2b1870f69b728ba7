/*
 * Plain holder for a payment's subject, description and expiry text.
 */
package com.alnevex.rentwallet.http.model.pay.trade.info;

public class PayExtensionInfo {
    public String subject = "";
    public String desc = "";
    public String expire_time = "";
}
