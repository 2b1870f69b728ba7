/*
 * Holds a route id, a direction and a longitude/latitude pair as a request body for Jackson and
 * for Android parcels. Null strings are dropped from the JSON, but the two doubles are always
 * included, so an unset coordinate goes out as 0.0.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * 入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNearestStationByRouteQuery extends BaseQuery implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("direction")
    private String direction;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;

    @JsonCreator
    GetNearestStationByRouteQuery() {
    }

    /**
     * Longitude comes before latitude here. Both are doubles, so a call that passes (latitude,
     * longitude) compiles and quietly stores them swapped.
     */
    public GetNearestStationByRouteQuery(String routeId, String direction, double longitude, double latitude) {
        this.routeId = routeId;
        this.direction = direction;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    protected GetNearestStationByRouteQuery(Parcel in) {
        super(in);
        // Reads two strings and then two doubles, longitude first, mirroring writeToParcel. If the
        // two double reads were swapped, longitude and latitude would trade places with no error.
        routeId = in.readString();
        direction = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(direction);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    /**
     * Static creator that Android looks up by name to rebuild the query from a parcel.
     */
    public static final Creator<GetNearestStationByRouteQuery> CREATOR = new Creator<GetNearestStationByRouteQuery>() {
        @Override
        public GetNearestStationByRouteQuery createFromParcel(Parcel in) {
            return new GetNearestStationByRouteQuery(in);
        }

        @Override
        public GetNearestStationByRouteQuery[] newArray(int size) {
            return new GetNearestStationByRouteQuery[size];
        }
    };
}
