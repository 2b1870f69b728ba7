/*
 * Holds two integer stop counts that Jackson reads from JSON and that move between Android
 * components as a Parcelable. There are no setters, so the values change only through
 * deserialisation or unparcelling.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fewest and most stops between the nearest bus of a route and the station.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeastStationNumModel implements Parcelable {
    /**
     * If the key is missing from the JSON, the count stays 0, so an absent value cannot be told
     * from a real 0.
     */
    @JsonProperty("minStationNum")
    private int minStationNum;
    @JsonProperty("maxStationNum")
    private int maxStationNum;

    @JsonCreator
    public LeastStationNumModel() {
    }

    protected LeastStationNumModel(Parcel in) {
        // Reads must follow the order of writeToParcel, minimum then maximum; swapping them would
        // silently exchange the two counts.
        minStationNum = in.readInt();
        maxStationNum = in.readInt();
    }

    public int getMinStationNum() {
        return minStationNum;
    }

    public int getMaxStationNum() {
        return maxStationNum;
    }

    @Override
    public int describeContents() {
        // Returns zero because the Parcel holds only plain values and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minStationNum);
        dest.writeInt(maxStationNum);
    }

    public static final Creator<LeastStationNumModel> CREATOR = new Creator<LeastStationNumModel>() {
        @Override
        public LeastStationNumModel createFromParcel(Parcel in) {
            return new LeastStationNumModel(in);
        }

        @Override
        public LeastStationNumModel[] newArray(int size) {
            return new LeastStationNumModel[size];
        }
    };
}
