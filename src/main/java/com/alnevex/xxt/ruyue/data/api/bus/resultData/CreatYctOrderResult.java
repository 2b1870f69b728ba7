/*
 * Holds an order-creation response of seven string fields, including three fee amounts, which
 * Jackson fills from JSON and which are passed through Parcels. oid is the only field with a
 * getter. writeToParcel and the Parcel constructor must agree on the order of all seven fields.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatYctOrderResult implements Parcelable {
	@JsonProperty("uuid")
    private String uuid;
    @JsonProperty("cardNum")
    private String cardNumber;
    @JsonProperty("status")
    private String status;

    /**
     * This getter sits above the field it returns. Where a field is declared in the source has no
     * effect on JSON mapping, and the parcel order is set only by writeToParcel.
     */
    public String getOid() {
        return oid;
    }

    @JsonProperty("oid")
    private String oid;
    /**
     * Fees stay as strings exactly as they are mapped from the JSON, so callers must parse them
     * before any arithmetic.
     */
    @JsonProperty("couponFee")
    private String couponFee;
    @JsonProperty("payFee")
    private String payFee;
    @JsonProperty("totalFee")
    private String totalFee;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven strings are written in the order uuid, cardNumber, status, oid, couponFee,
        // payFee, totalFee, and the Parcel constructor reads them back in the same sequence.
        // writeString accepts null, so a field missing from the JSON comes back as null.
        dest.writeString(this.uuid);
        dest.writeString(this.cardNumber);
        dest.writeString(this.status);
        dest.writeString(this.oid);
        dest.writeString(this.couponFee);
        dest.writeString(this.payFee);
        dest.writeString(this.totalFee);
    }

    public CreatYctOrderResult() {
    }

    protected CreatYctOrderResult(Parcel in) {
        this.uuid = in.readString();
        this.cardNumber = in.readString();
        this.status = in.readString();
        this.oid = in.readString();
        this.couponFee = in.readString();
        this.payFee = in.readString();
        this.totalFee = in.readString();
    }

    public static final Creator<CreatYctOrderResult> CREATOR = new Creator<CreatYctOrderResult>() {
        @Override
        public CreatYctOrderResult createFromParcel(Parcel source) {
            return new CreatYctOrderResult(source);
        }

        @Override
        public CreatYctOrderResult[] newArray(int size) {
            return new CreatYctOrderResult[size];
        }
    };
}
