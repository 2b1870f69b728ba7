/*
 * Holds two lists parsed from the JSON keys "station" and "bus", made of BlueStationModel and
 * BlueBusModel items, and makes them parcelable. The public no-argument constructor serves
 * Jackson. The parcel constructor rebuilds each list with its element type's CREATOR, in the order
 * writeToParcel wrote them.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.model.BlueBusModel;
import com.alnevex.xxt.ruyue.data.api.model.BlueStationModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BlueToothResult implements Parcelable {

    @JsonProperty("station")
    private List<BlueStationModel> station;

    @JsonProperty("bus")
    private List<BlueBusModel> bus;

    public List<BlueStationModel> getStation() {
        return station;
    }

    public List<BlueBusModel> getBus() {
        return bus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores only each element's contents, not its class, so the reader must
        // name the matching CREATOR. For that reason station must stay before bus.
        dest.writeTypedList(station);
        dest.writeTypedList(bus);
    }

    public BlueToothResult() {
    }

    protected BlueToothResult(Parcel in) {
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.station = in.createTypedArrayList(BlueStationModel.CREATOR);
        this.bus = in.createTypedArrayList(BlueBusModel.CREATOR);
    }

    public static final Creator<BlueToothResult> CREATOR = new Creator<BlueToothResult>() {
        @Override
        public BlueToothResult createFromParcel(Parcel source) {
            return new BlueToothResult(source);
        }

        @Override
        public BlueToothResult[] newArray(int size) {
            return new BlueToothResult[size];
        }
    };
}
