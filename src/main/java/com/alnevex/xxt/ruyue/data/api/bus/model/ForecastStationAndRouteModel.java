/*
 * A route id and name pair parsed by Jackson, with JSON keys the class does not know ignored. It
 * is parcelled as two strings in a fixed order. There are no setters, so the values are fixed once
 * parsed or unparcelled.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A route passing a station in a forecast.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForecastStationAndRouteModel implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("routeName")
    private String routeName;

    @JsonCreator
    public ForecastStationAndRouteModel() {
    }

    /**
     * Reads routeId and then routeName, the same order writeToParcel uses. Since both are strings,
     * a swapped order would fail silently rather than throw.
     */
    protected ForecastStationAndRouteModel(Parcel in) {
        routeId = in.readString();
        routeName = in.readString();
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(routeName);
    }

    /**
     * Android's factory for rebuilding the model from a Parcel. createFromParcel calls the
     * protected constructor, and newArray builds typed arrays.
     */
    public static final Creator<ForecastStationAndRouteModel> CREATOR = new Creator<ForecastStationAndRouteModel>() {
        @Override
        public ForecastStationAndRouteModel createFromParcel(Parcel in) {
            return new ForecastStationAndRouteModel(in);
        }

        @Override
        public ForecastStationAndRouteModel[] newArray(int size) {
            return new ForecastStationAndRouteModel[size];
        }
    };
}
