/*
 * One recharge order from the getYctHistoryOrder list, with an id, an amount and a time. Jackson
 * fills it from JSON and ignores unknown keys. It is parcelled in a fixed string, double, string
 * order. There are no setters.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One transit card recharge order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetHistoryYctOrderModel implements Parcelable {
    @JsonProperty("oid")
    private String oid;
    /**
     * A double, parcelled with readDouble and writeDouble. It is read and written in the middle
     * position, between the two strings.
     */
    @JsonProperty("amount")
    private double amount;
    /**
     * Kept as the server's string and not parsed into a date.
     */
    @JsonProperty("time")
    private String time;

    @JsonCreator
    public GetHistoryYctOrderModel() {
    }

    /**
     * Reads oid, amount and then time, exactly as writeToParcel writes them. A mismatch would
     * shift the double and corrupt both neighbouring values.
     */
    protected GetHistoryYctOrderModel(Parcel in) {
        oid = in.readString();
        amount = in.readDouble();
        time = in.readString();
    }

    public String getOid() {
        return oid;
    }

    public double getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oid);
        dest.writeDouble(amount);
        dest.writeString(time);
    }

    public static final Creator<GetHistoryYctOrderModel> CREATOR = new Creator<GetHistoryYctOrderModel>() {
        @Override
        public GetHistoryYctOrderModel createFromParcel(Parcel in) {
            return new GetHistoryYctOrderModel(in);
        }

        @Override
        public GetHistoryYctOrderModel[] newArray(int size) {
            return new GetHistoryYctOrderModel[size];
        }
    };
}
