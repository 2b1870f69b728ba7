/*
 * Holds a card balance reply of seven string fields, parsed from JSON and passed between Android
 * components as a Parcelable. Jackson creates it through the package-private no-argument
 * constructor and sets each field by its JSON key. Parceling writes all seven strings in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YctBalanceModel implements Parcelable {

    /**
     * Balance and its time are kept as text exactly as the reply gives them; no numeric parsing
     * happens here.
     */
    @JsonProperty("balance")
    private String balance;
    @JsonProperty("baltime")
    private String balanceTime;

    @JsonProperty("cardnum")
    private String cardNumber;
    @JsonProperty("code")
    private String code;
    @JsonProperty("pubcount")
    private String pubCount;
    @JsonProperty("statuscode")
    private String statusCode;
    @JsonProperty("timestamp")
    private String timestamp;

    @JsonCreator
    YctBalanceModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeString(this.balanceTime);
        dest.writeString(this.cardNumber);
        dest.writeString(this.code);
        dest.writeString(this.pubCount);
        dest.writeString(this.statusCode);
        dest.writeString(this.timestamp);
    }

    protected YctBalanceModel(Parcel in) {
        this.balance = in.readString();
        this.balanceTime = in.readString();
        this.cardNumber = in.readString();
        this.code = in.readString();
        this.pubCount = in.readString();
        this.statusCode = in.readString();
        this.timestamp = in.readString();
    }

    /**
     * Required by Parcelable; newArray only allocates, leaving every slot null.
     */
    public static final Creator<YctBalanceModel> CREATOR = new Creator<YctBalanceModel>() {
        @Override
        public YctBalanceModel createFromParcel(Parcel source) {
            return new YctBalanceModel(source);
        }

        @Override
        public YctBalanceModel[] newArray(int size) {
            return new YctBalanceModel[size];
        }
    };
}
