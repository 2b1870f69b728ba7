/*
 * Two strings, a name and a colour, are mapped from JSON and made Parcelable so an instance can go
 * into an Intent or Bundle unchanged.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A subway line met at a bus stop: its name and colour (#RRGGBB).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetroInfo implements Parcelable {
    @JsonProperty("name")
    private String name;
    /**
     * Held as the raw text the server sends; nothing here checks or parses the #RRGGBB form, so
     * callers that convert it must cope with null or malformed values.
     */
    @JsonProperty("color")
    private String color;

    @JsonCreator
    public MetroInfo() {
    }

    protected MetroInfo(Parcel in) {
        name = in.readString();
        color = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
    }

    public static final Creator<MetroInfo> CREATOR = new Creator<MetroInfo>() {
        @Override
        public MetroInfo createFromParcel(Parcel in) {
            return new MetroInfo(in);
        }

        @Override
        public MetroInfo[] newArray(int size) {
            return new MetroInfo[size];
        }
    };
}
