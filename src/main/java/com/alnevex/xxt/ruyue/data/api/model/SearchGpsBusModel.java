/*
 * One nearby-stop result of two strings, an int code and double coordinates, mapped from JSON and
 * parcelled in declaration order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bus stop near a point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGpsBusModel implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * An absent code reads as 0, since the field is a primitive int.
     */
    @JsonProperty("code")
    private int code;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    @JsonCreator
    public SearchGpsBusModel() {
    }

    protected SearchGpsBusModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The int is read between the strings and the doubles, mirroring writeToParcel. readInt
        // and readDouble consume different widths, so getting this order wrong corrupts every
        // field after it.
        code = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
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
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<SearchGpsBusModel> CREATOR = new Creator<SearchGpsBusModel>() {
        @Override
        public SearchGpsBusModel createFromParcel(Parcel in) {
            return new SearchGpsBusModel(in);
        }

        @Override
        public SearchGpsBusModel[] newArray(int size) {
            return new SearchGpsBusModel[size];
        }
    };
}
