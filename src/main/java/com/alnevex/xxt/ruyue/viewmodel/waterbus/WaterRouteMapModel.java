/*
 * Holds one station point on a route map, with its name, ids and coordinates all kept as strings
 * exactly as the map result delivers them. fromMapResults copies each result in order into a new
 * list, empty for null or empty input.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetMapByRouteIdResult;

import java.util.ArrayList;
import java.util.List;

public class WaterRouteMapModel implements Parcelable {
    public String stationName;
    public String sid;
    public String stopId;
    public String lng;
    public String lat;

    public static List<WaterRouteMapModel> fromMapResults(List<GetMapByRouteIdResult> mapResults) {
        List<WaterRouteMapModel> models = new ArrayList<>();
        if (mapResults == null || mapResults.size() == 0) {
            return models;
        }
        for (GetMapByRouteIdResult mapResult : mapResults) {
            WaterRouteMapModel model = new WaterRouteMapModel();
            model.stationName = mapResult.getStationName();
            model.sid = mapResult.getStationId();
            // stopId takes the result's status value, not a station id.
            model.stopId = mapResult.getStatus();
            // Coordinates are not parsed here, so any value passes through unchanged.
            model.lat = mapResult.getLatitude();
            model.lng = mapResult.getLongitude();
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
        // The parcel order is stationName, sid, stopId, lng, lat, with lng before lat; the
        // constructor reads in that order, so swapping one side alone would exchange the
        // coordinates.
        dest.writeString(this.stationName);
        dest.writeString(this.sid);
        dest.writeString(this.stopId);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    public WaterRouteMapModel() {
    }

    protected WaterRouteMapModel(Parcel in) {
        this.stationName = in.readString();
        this.sid = in.readString();
        this.stopId = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    public static final Parcelable.Creator<WaterRouteMapModel> CREATOR = new Parcelable.Creator<WaterRouteMapModel>() {
        @Override
        public WaterRouteMapModel createFromParcel(Parcel source) {
            return new WaterRouteMapModel(source);
        }

        @Override
        public WaterRouteMapModel[] newArray(int size) {
            return new WaterRouteMapModel[size];
        }
    };
}
