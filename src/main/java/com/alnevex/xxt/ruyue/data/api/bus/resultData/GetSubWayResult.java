/*
 * Holds the full subway map: every station and every line, bound by Jackson from the keys station
 * and line, with unknown keys skipped. As a Parcelable it writes the station list before the line
 * list, and the Parcel constructor reads them back in that order, each with its own model's
 * CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayStationModel;

import java.util.List;

/**
 * Remark: 查询地铁所有线路所有站点
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubWayResult implements Parcelable {

    /**
     * The key is the singular station although the field holds a list.
     */
    @JsonProperty("station")
    private List<SubWayStationModel> stations;
    @JsonProperty("line")
    private List<SubWayLineModel>    lines;

    public List<SubWayStationModel> getStations() {
        return stations;
    }

    public List<SubWayLineModel> getLines() {
        return lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stations must go first; swapping the order on one side only would make the constructor
        // build line models from station data.
        dest.writeTypedList(this.stations);
        dest.writeTypedList(this.lines);
    }

    /**
     * The public no-argument constructor lets Jackson create the object before it fills the two
     * lists.
     */
    public GetSubWayResult() {
    }

    protected GetSubWayResult(Parcel in) {
        this.stations = in.createTypedArrayList(SubWayStationModel.CREATOR);
        this.lines = in.createTypedArrayList(SubWayLineModel.CREATOR);
    }

    /**
     * Android looks up this creator by name to unparcel the type.
     */
    public static final Parcelable.Creator<GetSubWayResult> CREATOR = new Parcelable.Creator<GetSubWayResult>() {
        @Override
        public GetSubWayResult createFromParcel(Parcel source) {
            return new GetSubWayResult(source);
        }

        @Override
        public GetSubWayResult[] newArray(int size) {
            return new GetSubWayResult[size];
        }
    };
}
