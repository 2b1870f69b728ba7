/*
 * Pairs a time string with a perscount string, bound from JSON by Jackson and passed between
 * components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are ignored on reading, and null fields are left out on writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TimePers implements Parcelable {
    /**
     * Sets both fields directly, for code that builds an entry itself rather than getting it from
     * Jackson.
     */
    public TimePers(String time,String perscount){
        this.time = time;
        this.perscount = perscount;
    }
    public TimePers(){
    }
    @JsonProperty("time")
    private String time;
    @JsonProperty("perscount")
    private String perscount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // time is written before perscount, and the Parcel constructor reads them in that order,
        // so both must change together.
        dest.writeString(this.time);
        dest.writeString(this.perscount);
    }

    protected TimePers(Parcel in) {
        this.time = in.readString();
        this.perscount = in.readString();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPerscount() {
        return perscount;
    }

    public void setPerscount(String perscount) {
        this.perscount = perscount;
    }

    /**
     * Returns the same instance as the static CREATOR field.
     */
    public static Parcelable.Creator<TimePers> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<TimePers> CREATOR = new Parcelable.Creator<TimePers>() {
        @Override
        public TimePers createFromParcel(Parcel source) {
            return new TimePers(source);
        }

        @Override
        public TimePers[] newArray(int size) {
            return new TimePers[size];
        }
    };
}
