/*
 * Describes one route with four string fields and an ordered list of StationInRouteBaseModel, all
 * filled by Jackson. In the Parcel the station list comes after the strings. Parcelling relies on
 * StationInRouteBaseModel.CREATOR and its writeToParcel, so those must stay in step for this class
 * to round-trip.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A bus line in one direction: its stations in order and first/last bus times.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteBaseModel implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("routeName")
    private String routeName;
    /**
     * Both times are kept as the server's text; this class does not parse or compare them, so any
     * format checks belong to the caller.
     */
    @JsonProperty("firstBusTime")
    private String firstBusTime;
    @JsonProperty("lastBusTime")
    private String lastBusTime;
    /**
     * Declared as List but rebuilt as an ArrayList, or null, when read from a Parcel; stations
     * keep the order in which they arrive in the JSON.
     */
    @JsonProperty("stations")
    private List<StationInRouteBaseModel> stations;

    @JsonCreator
    public RouteBaseModel() {
    }

    protected RouteBaseModel(Parcel in) {
        routeId = in.readString();
        routeName = in.readString();
        firstBusTime = in.readString();
        lastBusTime = in.readString();
        // Read last because writeToParcel writes the list after the four strings; a null list
        // written there comes back as null.
        stations = in.createTypedArrayList(StationInRouteBaseModel.CREATOR);
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getFirstBusTime() {
        return firstBusTime;
    }

    public String getLastBusTime() {
        return lastBusTime;
    }

    public List<StationInRouteBaseModel> getStations() {
        return stations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(routeName);
        dest.writeString(firstBusTime);
        dest.writeString(lastBusTime);
        dest.writeTypedList(stations);
    }

    public static final Creator<RouteBaseModel> CREATOR = new Creator<RouteBaseModel>() {
        @Override
        public RouteBaseModel createFromParcel(Parcel in) {
            return new RouteBaseModel(in);
        }

        @Override
        public RouteBaseModel[] newArray(int size) {
            return new RouteBaseModel[size];
        }
    };
}
