/*
 * Has the same shape as GetAllNearStationResult: one StationsModel list, parceled as a typed list,
 * with no getter. The field is declared at the end of the class, which does not affect the parcel
 * order because only writeToParcel sets it.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNearStationResult implements Parcelable {

    /**
     * This package-private creator is called reflectively by Jackson, so it needs no public
     * access.
     */
    @JsonCreator
    GetNearStationResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null by createTypedArrayList. An
        // empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.stations);
    }

    protected GetNearStationResult(Parcel in) {
        this.stations = in.createTypedArrayList(StationsModel.CREATOR);
    }

    public static final Creator<GetNearStationResult> CREATOR = new Creator<GetNearStationResult>() {
        @Override
        public GetNearStationResult createFromParcel(Parcel source) {
            return new GetNearStationResult(source);
        }

        @Override
        public GetNearStationResult[] newArray(int size) {
            return new GetNearStationResult[size];
        }
    };

    private List<StationsModel> stations;
}
