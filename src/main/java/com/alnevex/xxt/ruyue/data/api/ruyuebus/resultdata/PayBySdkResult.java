/*
 * Holds the eight strings of an SDK payment response, from token through sign, and passes them
 * between components as a Parcel. There is no @JsonProperty, so Jackson maps each public field by
 * its exact name. JSON keys such as outer_trade_no_list and request_no must therefore match those
 * spellings.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 描述：SDK 支付返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayBySdkResult implements Parcelable {

    public String token;
    public String price;
    public String channel;
    public String orderinfo;
    public String outer_trade_no_list;
    public String request_no;
    public String sign_type;
    public String sign;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order from token to sign; the Parcel constructor reads
        // the same eight in the same order.
        dest.writeString(this.token);
        dest.writeString(this.price);
        dest.writeString(this.channel);
        dest.writeString(this.orderinfo);
        dest.writeString(this.outer_trade_no_list);
        dest.writeString(this.request_no);
        dest.writeString(this.sign_type);
        dest.writeString(this.sign);
    }
    /**
     * Jackson uses this no-arg constructor before setting the public fields.
     */
    public PayBySdkResult() {
    }

    protected PayBySdkResult(Parcel in) {
        // Mirrors writeToParcel. Adding a field to only one of the two methods would shift every
        // later value, for example giving sign the data written for sign_type.
        this.token = in.readString();
        this.price = in.readString();
        this.channel = in.readString();
        this.orderinfo = in.readString();
        this.outer_trade_no_list = in.readString();
        this.request_no = in.readString();
        this.sign_type = in.readString();
        this.sign = in.readString();
    }

    public static final Parcelable.Creator<PayBySdkResult> CREATOR = new Parcelable.Creator<PayBySdkResult>() {
        @Override
        public PayBySdkResult createFromParcel(Parcel source) {
            return new PayBySdkResult(source);
        }

        @Override
        public PayBySdkResult[] newArray(int size) {
            return new PayBySdkResult[size];
        }
    };
}
