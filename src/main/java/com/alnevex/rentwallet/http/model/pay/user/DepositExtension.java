/*
 * Plain holder for a deposit's description, expiry and subject text.
 */
package com.alnevex.rentwallet.http.model.pay.user;

public class DepositExtension {
    public String desc = "";
    public String expire_time = "";
    public String subject = "";
}
