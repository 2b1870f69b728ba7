/*
 * Parcelable bundle of nearby bus stations, water bus piers and a subway result, which
 * ShakeSearchAdapterModel.buildItems turns into list rows. The Parcel constructor reads the two
 * typed lists and then the subway object in the order writeToParcel writes them, so a change to
 * one side needs the same change to the other.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.WaterBusModel;

import java.util.List;

public class ShakeSearchModel implements Parcelable {

    public static final Creator<ShakeSearchModel> CREATOR = new Creator<ShakeSearchModel>() {
        @Override
        public ShakeSearchModel createFromParcel(Parcel in) {
            return new ShakeSearchModel(in);
        }

        @Override
        public ShakeSearchModel[] newArray(int size) {
            return new ShakeSearchModel[size];
        }
    };

    public ShakeSearchModel() {

    }

    protected ShakeSearchModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so null
        // fields survive the round trip; the subway object is read with SubWayModel's class
        // loader.
        stations = in.createTypedArrayList(StationsModel.CREATOR);
        waterBuses = in.createTypedArrayList(WaterBusModel.CREATOR);
        subway = in.readParcelable(SubWayModel.class.getClassLoader());
    }

    public List<StationsModel> stations;
    public List<WaterBusModel> waterBuses;
    public SubWayModel subway;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(stations);
        dest.writeTypedList(waterBuses);
        dest.writeParcelable(subway, flags);
    }
}
