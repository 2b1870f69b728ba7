/*
 * A nearby pier result of two strings, an int code and two coordinate strings, mapped from JSON
 * and parcelled in declaration order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A water-bus pier near a point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGpsWaterModel implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private int code;
    /**
     * Bound to the JSON key "lat", while the next field uses "longitude". Each annotation must
     * match the server's key exactly, or that field stays null.
     */
    @JsonProperty("lat")
    private String lat;
    /**
     * Coordinates here are strings, unlike the doubles in SearchGpsBusModel, so callers must parse
     * them and handle null.
     */
    @JsonProperty("longitude")
    private String longitude;

    @JsonCreator
    public SearchGpsWaterModel() {
    }

    protected SearchGpsWaterModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The int sits between the strings in the Parcel, matching writeToParcel's order; an
        // absent JSON code reads as 0.
        code = in.readInt();
        lat = in.readString();
        longitude = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeString(lat);
        dest.writeString(longitude);
    }

    public static final Creator<SearchGpsWaterModel> CREATOR = new Creator<SearchGpsWaterModel>() {
        @Override
        public SearchGpsWaterModel createFromParcel(Parcel in) {
            return new SearchGpsWaterModel(in);
        }

        @Override
        public SearchGpsWaterModel[] newArray(int size) {
            return new SearchGpsWaterModel[size];
        }
    };
}
