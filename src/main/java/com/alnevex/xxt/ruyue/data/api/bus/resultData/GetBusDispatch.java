/*
 * Holds a dispatch record mapped from short JSON keys: a name, next-bus text, a dispatch time, a
 * first-bus time and a list of StationBySubRouteIdModel stops. GetBusDispatchBySubRouteIdResult
 * nests it under the key "d" and parcels it along with itself. Only firstBusTime and the station
 * list have getters.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationBySubRouteIdModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetBusDispatch implements Parcelable {

    /**
     * The short keys "n", "nb", "t", "fbt" and "l" must match the JSON exactly. Unknown properties
     * are ignored rather than rejected, so a renamed key leaves its field null with no error.
     */
    @JsonProperty("n")
    private String name;
    @JsonProperty("nb")
    private String nextBusText;
    @JsonProperty("t")
    private String dispatchTime;
    @JsonProperty("fbt")
    private String firstBusTime;
    @JsonProperty("l")
    private List<StationBySubRouteIdModel> stationList;

    /**
     * This package-private no-argument constructor is the creator that Jackson calls reflectively.
     */
    @JsonCreator
    GetBusDispatch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings are written first, then the typed list, and the Parcel constructor reads
        // them in the same order. The list is rebuilt with StationBySubRouteIdModel.CREATOR, so
        // that model's own parcel format must also stay consistent.
        dest.writeString(this.name);
        dest.writeString(this.nextBusText);
        dest.writeString(this.dispatchTime);
        dest.writeString(this.firstBusTime);
        dest.writeTypedList(this.stationList);
    }

    protected GetBusDispatch(Parcel in) {
        this.name = in.readString();
        this.nextBusText = in.readString();
        this.dispatchTime = in.readString();
        this.firstBusTime = in.readString();
        this.stationList = in.createTypedArrayList(StationBySubRouteIdModel
		                                                   .CREATOR);
    }

    public static final Creator<GetBusDispatch> CREATOR = new Creator<GetBusDispatch>() {
        @Override
        public GetBusDispatch createFromParcel(Parcel source) {
            return new GetBusDispatch(source);
        }

        @Override
        public GetBusDispatch[] newArray(int size) {
            return new GetBusDispatch[size];
        }
    };

    public String getFirstBusTime() {
        return firstBusTime;
    }

    /**
     * Returns the internal list itself, so any change a caller makes is seen by this object. The
     * result is null when the JSON had no "l" key.
     */
    public List<StationBySubRouteIdModel> getStationList() {
        return stationList;
    }
}
