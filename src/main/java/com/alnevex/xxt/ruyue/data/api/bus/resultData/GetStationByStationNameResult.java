/*
 * Wraps a single list of station models for a station-name search. Jackson builds it with unknown
 * keys ignored, and as a Parcelable it writes and reads only that list.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationByStationNameModel;

import java.util.List;

/**
 * Ignoring unknown properties keeps Jackson from failing when the server adds fields that this
 * class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationByStationNameResult implements Parcelable{

    private List<StationByStationNameModel> stationModels;

    @JsonCreator
    GetStationByStationNameResult(){

    }

    protected GetStationByStationNameResult(Parcel in) {
        // Rebuilds each element with StationByStationNameModel.CREATOR, in step with the single
        // writeTypedList call.
        stationModels = in.createTypedArrayList(StationByStationNameModel.CREATOR);
    }

    public static final Creator<GetStationByStationNameResult> CREATOR = new Creator<GetStationByStationNameResult>() {
        @Override
        public GetStationByStationNameResult createFromParcel(Parcel in) {
            return new GetStationByStationNameResult(in);
        }

        @Override
        public GetStationByStationNameResult[] newArray(int size) {
            return new GetStationByStationNameResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the whole payload, and a null list comes back as null.
        dest.writeTypedList(stationModels);
    }
}
