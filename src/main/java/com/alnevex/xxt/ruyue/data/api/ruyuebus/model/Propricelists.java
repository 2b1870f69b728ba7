/*
 * Holds a cpo string and one price string for each weekday, filled by Jackson from JSON and
 * carried as a Parcel. Jackson maps the keys mon through sun, including thur rather than thu, onto
 * the private fields and skips any key it does not know. A missing day stays null, so callers must
 * handle null for each day on its own. The Parcel constructor and writeToParcel both use the order
 * cpo, then Monday through Sunday.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Weekly prices of a custom-bus product, one per weekday.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Propricelists implements Parcelable {
    @JsonProperty("cpo")
    private String cpo;
    /**
     * Prices are strings. Nothing here parses them, so arithmetic on them needs its own conversion
     * and must handle null.
     */
    @JsonProperty("mon")
    private String mon;
    @JsonProperty("tue")
    private String tue;
    @JsonProperty("wed")
    private String wed;
    @JsonProperty("thur")
    private String thur;
    @JsonProperty("fri")
    private String fri;
    @JsonProperty("sat")
    private String sat;
    @JsonProperty("sun")
    private String sun;

    @JsonCreator
    public Propricelists() {
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them. Reordering the days on
     * one side only would silently move each price to a different day.
     */
    protected Propricelists(Parcel in) {
        cpo = in.readString();
        mon = in.readString();
        tue = in.readString();
        wed = in.readString();
        thur = in.readString();
        fri = in.readString();
        sat = in.readString();
        sun = in.readString();
    }

    public String getCpo() {
        return cpo;
    }

    public String getMon() {
        return mon;
    }

    public String getTue() {
        return tue;
    }

    public String getWed() {
        return wed;
    }

    public String getThur() {
        return thur;
    }

    public String getFri() {
        return fri;
    }

    public String getSat() {
        return sat;
    }

    public String getSun() {
        return sun;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cpo first and then Monday through Sunday.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpo);
        dest.writeString(mon);
        dest.writeString(tue);
        dest.writeString(wed);
        dest.writeString(thur);
        dest.writeString(fri);
        dest.writeString(sat);
        dest.writeString(sun);
    }

    public static final Creator<Propricelists> CREATOR = new Creator<Propricelists>() {
        @Override
        public Propricelists createFromParcel(Parcel in) {
            return new Propricelists(in);
        }

        @Override
        public Propricelists[] newArray(int size) {
            return new Propricelists[size];
        }
    };
}
