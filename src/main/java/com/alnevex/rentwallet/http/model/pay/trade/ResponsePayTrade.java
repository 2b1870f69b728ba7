/*
 * Reply to a pay call; all three getters return the same private pay_result, whichever payment
 * channel was used.
 */
package com.alnevex.rentwallet.http.model.pay.trade;

import com.alnevex.rentwallet.http.model.BaseResponseModel;

public class ResponsePayTrade extends BaseResponseModel {
    public String pay_status = "";
    private String pay_result = "";

    public String getUPPayTN() {
        return pay_result;
    }

    public String getAliPayValue() {
        return pay_result;
    }

    public String getWxPayValue() {
        return pay_result;
    }
}
