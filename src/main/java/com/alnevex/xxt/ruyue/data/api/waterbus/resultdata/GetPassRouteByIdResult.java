/*
 * Holds one station with the routes that pass through it, decoded by Jackson from keys i, l, n,
 * latitude and longitude, and parceled for Android components. The route list of StationRouteModel
 * items is parceled between the two strings and rebuilt with StationRouteModel.CREATOR, and the
 * coordinates are written last.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationRouteModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPassRouteByIdResult implements Parcelable {
    @JsonProperty("i")
    private String stationId;
    @JsonProperty("l")
    private List<StationRouteModel> stationRoutes;
    @JsonProperty("n")
    private String stationName;
    /**
     * Unlike the other keys, these use full names; as primitives they default to 0.0 when absent.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    public List<StationRouteModel> getStationRoutes() {
        return stationRoutes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        // The typed list sits between stationId and stationName, and the Parcel constructor reads
        // it at the same point; a null list reads back as null.
        dest.writeTypedList(this.stationRoutes);
        dest.writeString(this.stationName);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public GetPassRouteByIdResult() {
    }

    protected GetPassRouteByIdResult(Parcel in) {
        this.stationId = in.readString();
        this.stationRoutes = in.createTypedArrayList(StationRouteModel.CREATOR);
        this.stationName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<GetPassRouteByIdResult> CREATOR = new Creator<GetPassRouteByIdResult>() {
        @Override
        public GetPassRouteByIdResult createFromParcel(Parcel source) {
            return new GetPassRouteByIdResult(source);
        }

        @Override
        public GetPassRouteByIdResult[] newArray(int size) {
            return new GetPassRouteByIdResult[size];
        }
    };
}
