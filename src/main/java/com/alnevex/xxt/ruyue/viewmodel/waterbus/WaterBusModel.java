/*
 * Holds a nearby water bus station with its position and its distance from the device, as a
 * Parcelable. It is built in one of two ways: fromNearStations maps each nearby-station result and
 * measures distance against LocationHolder's current location, while fromShakeSearch wraps one
 * search result whose distance is already known. Both return a new mutable list, empty when there
 * is no input.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetNearWaterBusStationResult;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;

import java.util.ArrayList;

public class WaterBusModel implements Parcelable {
    public String name;
    public String id;
    /**
     * 距离
     */
    public int distance;
    public double lat;
    public double lon;
    public String number;

    public static ArrayList<WaterBusModel> fromNearStations(ArrayList<GetNearWaterBusStationResult> waterBusResultList) {
        ArrayList<WaterBusModel> models = new ArrayList<>();
        if (waterBusResultList == null || waterBusResultList.size() == 0) {
            return models;
        }
        for (GetNearWaterBusStationResult result : waterBusResultList) {
            WaterBusModel model = new WaterBusModel();
            model.name = result.getStationName();
            model.id = result.getStationId();
            model.lat = result.getLatitude();
            model.lon = result.getLongitude();
            model.number = result.getNumber();
            // AMap's straight-line distance in metres is a float; the int cast truncates toward
            // zero, so 123.9 m is stored as 123.
            model.distance = (int) AMapUtils.calculateLineDistance(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()), new LatLng(model.lat, model.lon));
            models.add(model);
        }
        return models;
    }

    /**
     * Returns at most one element; number is not copied here, so it stays null, and distance is
     * taken as given instead of being recomputed.
     */
    public static ArrayList<WaterBusModel> fromShakeSearch(ShakeSearchAdapterModel adapterModel) {
        ArrayList<WaterBusModel> models = new ArrayList<>();
        if (adapterModel != null) {
            WaterBusModel model = new WaterBusModel();
            model.name = adapterModel.name;
            model.id = adapterModel.id;
            model.lat = adapterModel.lat;
            model.lon = adapterModel.lon;
            model.distance = adapterModel.distance;
            models.add(model);
        }
        return models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // distance travels as an int between id and the coordinates; changing its type means
        // changing the matching read as well.
        dest.writeInt(this.distance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.number);
    }

    public WaterBusModel() {
    }

    protected WaterBusModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.distance = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<WaterBusModel> CREATOR = new Parcelable.Creator<WaterBusModel>() {
        @Override
        public WaterBusModel createFromParcel(Parcel source) {
            return new WaterBusModel(source);
        }

        @Override
        public WaterBusModel[] newArray(int size) {
            return new WaterBusModel[size];
        }
    };
}
