/*
 * One route lookup result of four strings, mapped by Jackson from the JSON keys named in the
 * annotations and made Parcelable so it can be handed to another screen. There are no setters, so
 * the fields change only through deserialisation or unparcelling.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bus route found by its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteByRouteNameModel implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("routeName")
    private String routeName;
    /**
     * Both end stations are stored by name only, with no identifiers, so matching them against
     * station lists has to go by text.
     */
    @JsonProperty("startStation")
    private String startStation;
    @JsonProperty("endStation")
    private String endStation;

    @JsonCreator
    public RouteByRouteNameModel() {
    }

    protected RouteByRouteNameModel(Parcel in) {
        // The field order must equal writeToParcel's: id, name, start, end. All four are strings,
        // so a mismatch would not throw; it would silently swap values.
        routeId = in.readString();
        routeName = in.readString();
        startStation = in.readString();
        endStation = in.readString();
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(routeName);
        dest.writeString(startStation);
        dest.writeString(endStation);
    }

    public static final Creator<RouteByRouteNameModel> CREATOR = new Creator<RouteByRouteNameModel>() {
        @Override
        public RouteByRouteNameModel createFromParcel(Parcel in) {
            return new RouteByRouteNameModel(in);
        }

        @Override
        public RouteByRouteNameModel[] newArray(int size) {
            return new RouteByRouteNameModel[size];
        }
    };
}
