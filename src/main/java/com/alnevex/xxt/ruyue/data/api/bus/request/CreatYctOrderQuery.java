/*
 * Request to create an order for a card, built empty and then filled through four setters,
 * serialized by Jackson and parcelable. Unlike the alert queries it has no NON_NULL setting, so
 * any field whose setter was never called is written to JSON as null. The parcel order is uuid,
 * cardNum, totalFee, phone.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatYctOrderQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;//用户唯一id
    @JsonProperty("cardNum")
    private String cardNum;
    /**
     * The amount is a string and passes through as the caller formats it; nothing here checks that
     * it is numeric.
     */
    @JsonProperty("totalFee")
    private String totalFee;
    @JsonProperty("phone")
    private String phone;

    /**
     * Public, so callers create it directly and then call the setters; setters may be called in
     * any order or repeated, and the last value wins.
     */
    @JsonCreator
    public CreatYctOrderQuery() {

    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.cardNum);
        dest.writeString(this.totalFee);
        dest.writeString(this.phone);
    }

    protected CreatYctOrderQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.cardNum = in.readString();
        this.totalFee = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android rebuilds the query through this field, using the protected Parcel constructor.
     */
    public static final Creator<CreatYctOrderQuery> CREATOR = new Creator<CreatYctOrderQuery>() {
        @Override
        public CreatYctOrderQuery createFromParcel(Parcel source) {
            return new CreatYctOrderQuery(source);
        }

        @Override
        public CreatYctOrderQuery[] newArray(int size) {
            return new CreatYctOrderQuery[size];
        }
    };
}
