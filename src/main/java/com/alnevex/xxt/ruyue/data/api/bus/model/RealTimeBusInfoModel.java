/*
 * Groups two lists of StationBusModel, one per JSON array. Each element is parcelled through
 * StationBusModel's own writeToParcel and CREATOR. The Parcel holds runBuses first and then
 * passBuses, and the constructor reads them in that same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Buses at one station of a line: those running towards it and those that have just passed it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RealTimeBusInfoModel implements Parcelable {
    @JsonProperty("runBuses")
    private ArrayList<StationBusModel> runBuses;
    @JsonProperty("passBuses")
    private ArrayList<StationBusModel> passBuses;

    @JsonCreator
    public RealTimeBusInfoModel() {
    }

    protected RealTimeBusInfoModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so a list
        // missing from the JSON stays null after unparcelling rather than becoming empty.
        runBuses = in.createTypedArrayList(StationBusModel.CREATOR);
        passBuses = in.createTypedArrayList(StationBusModel.CREATOR);
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this model too.
     */
    public ArrayList<StationBusModel> getRunBuses() {
        return runBuses;
    }

    public ArrayList<StationBusModel> getPassBuses() {
        return passBuses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(runBuses);
        dest.writeTypedList(passBuses);
    }

    public static final Creator<RealTimeBusInfoModel> CREATOR = new Creator<RealTimeBusInfoModel>() {
        @Override
        public RealTimeBusInfoModel createFromParcel(Parcel in) {
            return new RealTimeBusInfoModel(in);
        }

        @Override
        public RealTimeBusInfoModel[] newArray(int size) {
            return new RealTimeBusInfoModel[size];
        }
    };
}
