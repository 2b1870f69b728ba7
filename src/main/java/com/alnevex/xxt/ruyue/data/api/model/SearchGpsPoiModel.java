/*
 * A nearby place held as four strings, filled by Jackson and parcelled in declaration order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A place near a point; location is "lon,lat".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchGpsPoiModel implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * The position is one combined string with longitude first and latitude second, separated by a
     * comma; for example, splitting "113.2,23.1" on the comma gives longitude 113.2 and latitude
     * 23.1. Nothing here splits or validates it.
     */
    @JsonProperty("location")
    private String location;
    @JsonProperty("address")
    private String address;

    @JsonCreator
    public SearchGpsPoiModel() {
    }

    protected SearchGpsPoiModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Read third, as writeToParcel writes it; a null location stays null.
        location = in.readString();
        address = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(address);
    }

    public static final Creator<SearchGpsPoiModel> CREATOR = new Creator<SearchGpsPoiModel>() {
        @Override
        public SearchGpsPoiModel createFromParcel(Parcel in) {
            return new SearchGpsPoiModel(in);
        }

        @Override
        public SearchGpsPoiModel[] newArray(int size) {
            return new SearchGpsPoiModel[size];
        }
    };
}
