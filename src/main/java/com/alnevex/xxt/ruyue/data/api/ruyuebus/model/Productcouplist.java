/*
 * Holds a pno and remark string pair, filled by Jackson from JSON and carried as a Parcel. Unknown
 * keys are skipped and missing ones leave null.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Notes of a custom-bus product (shown as tips).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Productcouplist implements Parcelable {
    @JsonProperty("pno")
    private String pno;
    @JsonProperty("remark")
    private String remark;

    @JsonCreator
    public Productcouplist() {
    }

    /**
     * Reads pno and then remark, matching the write order.
     */
    protected Productcouplist(Parcel in) {
        pno = in.readString();
        remark = in.readString();
    }

    public String getPno() {
        return pno;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pno and then remark. Both sides of the Parcel depend only on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pno);
        dest.writeString(remark);
    }

    public static final Creator<Productcouplist> CREATOR = new Creator<Productcouplist>() {
        @Override
        public Productcouplist createFromParcel(Parcel in) {
            return new Productcouplist(in);
        }

        @Override
        public Productcouplist[] newArray(int size) {
            return new Productcouplist[size];
        }
    };
}
