/*
 * Wraps the list of NearStation entries found under the JSON items key, so the result can be
 * decoded by Jackson and passed on as a Parcel. The list is null when the key is absent. Each
 * entry is parcelled by NearStation itself, so this class depends on NearStation's CREATOR
 * matching NearStation's own writeToParcel.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;

import java.util.List;

/**
 * The stations of a demand.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDemandStationListResult implements Parcelable {
    @JsonProperty("items")
    private List<NearStation> items;

    @JsonCreator
    public GetDemandStationListResult() {
    }

    /**
     * Rebuilds the list with NearStation.CREATOR, pairing with writeTypedList on the write side.
     */
    protected GetDemandStationListResult(Parcel in) {
        items = in.createTypedArrayList(NearStation.CREATOR);
    }

    /**
     * Returns the field itself, which may be null; callers should check before iterating.
     */
    public List<NearStation> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public static final Creator<GetDemandStationListResult> CREATOR = new Creator<GetDemandStationListResult>() {
        @Override
        public GetDemandStationListResult createFromParcel(Parcel in) {
            return new GetDemandStationListResult(in);
        }

        @Override
        public GetDemandStationListResult[] newArray(int size) {
            return new GetDemandStationListResult[size];
        }
    };
}
