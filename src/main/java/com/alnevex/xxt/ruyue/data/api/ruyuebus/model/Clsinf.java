/*
 * Holds one departure record as seven strings, filled by Jackson from JSON and carried between
 * components as a Parcel. Jackson sets each private field by the key named in its annotation and
 * ignores keys the class lacks. The Parcel constructor and writeToParcel must list the seven
 * fields in the same order, because nothing in the Parcel marks where one field ends.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One departure of a custom-bus product on a day.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Clsinf implements Parcelable {
    @JsonProperty("clsid")
    private String clsid;
    @JsonProperty("clstm")
    private String clstm;
    @JsonProperty("clstp")
    private String clstp;
    @JsonProperty("ruttm")
    private String ruttm;
    @JsonProperty("week")
    private String week;
    /**
     * Kept as a string. Nothing here turns it into a number, so code that counts seats must parse
     * it and handle null or text that is not a number.
     */
    @JsonProperty("seats")
    private String seats;
    @JsonProperty("scheid")
    private String scheid;

    @JsonCreator
    public Clsinf() {
    }

    /**
     * Reads the fields in declaration order, which is the order writeToParcel writes them. A new
     * field must go in the same position in both methods.
     */
    protected Clsinf(Parcel in) {
        clsid = in.readString();
        clstm = in.readString();
        clstp = in.readString();
        ruttm = in.readString();
        week = in.readString();
        seats = in.readString();
        scheid = in.readString();
    }

    public String getClsid() {
        return clsid;
    }

    public String getClstm() {
        return clstm;
    }

    public String getClstp() {
        return clstp;
    }

    public String getRuttm() {
        return ruttm;
    }

    public String getWeek() {
        return week;
    }

    public String getSeats() {
        return seats;
    }

    public String getScheid() {
        return scheid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clsid);
        dest.writeString(clstm);
        dest.writeString(clstp);
        dest.writeString(ruttm);
        dest.writeString(week);
        dest.writeString(seats);
        dest.writeString(scheid);
    }

    public static final Creator<Clsinf> CREATOR = new Creator<Clsinf>() {
        @Override
        public Clsinf createFromParcel(Parcel in) {
            return new Clsinf(in);
        }

        @Override
        public Clsinf[] newArray(int size) {
            return new Clsinf[size];
        }
    };
}
