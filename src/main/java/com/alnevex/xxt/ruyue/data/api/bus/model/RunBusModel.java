/*
 * Pairs a bus number with a station id, both strings from JSON, and parcels them in that order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A running bus of a route.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RunBusModel implements Parcelable {
    @JsonProperty("busNo")
    private String busNo;
    /**
     * Only an id is kept here, with no station name or coordinates.
     */
    @JsonProperty("stationId")
    private String stationId;

    @JsonCreator
    public RunBusModel() {
    }

    protected RunBusModel(Parcel in) {
        // The read order matches writeToParcel: busNo first, then stationId.
        busNo = in.readString();
        stationId = in.readString();
    }

    public String getBusNo() {
        return busNo;
    }

    public String getStationId() {
        return stationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busNo);
        dest.writeString(stationId);
    }

    public static final Creator<RunBusModel> CREATOR = new Creator<RunBusModel>() {
        @Override
        public RunBusModel createFromParcel(Parcel in) {
            return new RunBusModel(in);
        }

        @Override
        public RunBusModel[] newArray(int size) {
            return new RunBusModel[size];
        }
    };
}
