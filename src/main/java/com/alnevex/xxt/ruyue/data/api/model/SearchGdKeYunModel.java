/*
 * One search result with three strings and a pair of double coordinates, read by Jackson and
 * parcelled with the strings first and then latitude and longitude. A coordinate missing from the
 * JSON is left at 0.0, which is a valid point, so an absent location cannot be told by value from
 * one at 0,0.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A coach station near a point or matching a name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGdKeYunModel implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    @JsonCreator
    public SearchGdKeYunModel() {
    }

    protected SearchGdKeYunModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        // Latitude is read before longitude, matching writeToParcel; both are doubles, so a swap
        // would go unnoticed at runtime.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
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
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<SearchGdKeYunModel> CREATOR = new Creator<SearchGdKeYunModel>() {
        @Override
        public SearchGdKeYunModel createFromParcel(Parcel in) {
            return new SearchGdKeYunModel(in);
        }

        @Override
        public SearchGdKeYunModel[] newArray(int size) {
            return new SearchGdKeYunModel[size];
        }
    };
}
