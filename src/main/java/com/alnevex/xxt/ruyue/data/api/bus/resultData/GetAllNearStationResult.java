/*
 * Wraps a list of StationsModel entries received as JSON and carries it across Parcels as a typed
 * list. The class has no accessor for the list.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllNearStationResult implements Parcelable {

    /**
     * writeTypedList writes a marker for a null list, and createTypedArrayList turns that marker
     * back into null. An empty list comes back as an empty ArrayList.
     */
    private List<StationsModel> stations;

    @JsonCreator
    GetAllNearStationResult() {
    }

    protected GetAllNearStationResult(Parcel in) {
        this.stations = in.createTypedArrayList(StationsModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each StationsModel through its own
        // writeToParcel. The Parcel constructor reads the list back with StationsModel.CREATOR.
        dest.writeTypedList(this.stations);
    }

    public static final Parcelable.Creator<GetAllNearStationResult> CREATOR = new Parcelable.Creator<GetAllNearStationResult>() {
        @Override
        public GetAllNearStationResult createFromParcel(Parcel source) {
            return new GetAllNearStationResult(source);
        }

        @Override
        public GetAllNearStationResult[] newArray(int size) {
            return new GetAllNearStationResult[size];
        }
    };
}
