/*
 * Represents a station entry with an id sid and a name snm, parsed from JSON and passed between
 * components as a Parcel. equals is overridden to compare by snm alone. As a result, list lookups
 * such as contains, indexOf and remove match stations by name rather than by id.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取路上线站点
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRouteUpStaionResult implements Parcelable {
    /**
     * sid :KX01F1008B2714V
     * snm : 北京西站
     */
    @JsonProperty("sid")
    public String sid;
    @JsonProperty("snm")
    public String snm;

    /**
     * Stores both values as given; snm may be null, and equals treats two null names as equal.
     */
    public GetRouteUpStaionResult(String sid, String snm) {
        this.sid = sid;
        this.snm = snm;
    }

    /**
     * Jackson creates the object with this constructor and then sets the public sid and snm
     * fields.
     */
    public GetRouteUpStaionResult()
    {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sid is written before snm, and the Parcel constructor reads them back in that same
        // order.
        dest.writeString(this.sid);
        dest.writeString(this.snm);
    }

    protected GetRouteUpStaionResult(Parcel in) {
        this.sid = in.readString();
        this.snm = in.readString();
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSnm() {
        return snm;
    }

    public void setSnm(String snm) {
        this.snm = snm;
    }

    /**
     * Returns the shared CREATOR declared below.
     */
    public static Creator<GetRouteUpStaionResult> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<GetRouteUpStaionResult> CREATOR = new Creator<GetRouteUpStaionResult>() {
        @Override
        public GetRouteUpStaionResult createFromParcel(Parcel source) {
            return new GetRouteUpStaionResult(source);
        }

        @Override
        public GetRouteUpStaionResult[] newArray(int size) {
            return new GetRouteUpStaionResult[size];
        }
    };


    // Two stations are equal when their names match
    @Override
    public boolean equals(Object obj) {
        // Any object of this type or a subclass takes the name comparison and sid is never
        // consulted. For example, entries with ids A and B that are both named X compare equal.
        if (obj instanceof GetRouteUpStaionResult) {

            GetRouteUpStaionResult temp = (GetRouteUpStaionResult) obj;
            // A null snm only matches another null snm.
            if (snm == null ? temp.getSnm() == null : snm.equals(temp.getSnm())){
                return true;
            }
            return false;

        } else {
            // Object.equals compares identity, so any object of another type, and null, yields
            // false here.
            return super.equals(obj);
        }
    }
}
