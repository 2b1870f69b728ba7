/*
 * Describes the station nearest to a route: its id, coordinates, name and a distance, mapped from
 * the keys "i", "lng", "lat", "n" and "distance". Only the station id has a getter. Parceling
 * writes the five values in declaration order, and the Parcel constructor reads them back the same
 * way.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNearestStationByRouteResult implements Parcelable {

    @JsonProperty("i")
    private String stationId;

    public String getStationId() {
        return stationId;
    }

    /**
     * Coordinates stay 0.0 when their keys are absent from the JSON. That looks like a valid
     * position, so a missing value and a real one cannot be told apart.
     */
    @JsonProperty("lng")private double longitude;
    @JsonProperty("lat")private double latitude;
    @JsonProperty("n")  private String stationName;
    /**
     * distance is a primitive int and stays 0 when the key is absent.
     */
    @JsonProperty("distance")private int distance;

    @JsonCreator
    GetNearestStationByRouteResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, double, double, string, int must match the reads exactly. Reading a
        // double where a string was written corrupts every field that follows.
        dest.writeString(this.stationId);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.stationName);
        dest.writeInt(this.distance);
    }

    protected GetNearestStationByRouteResult(Parcel in) {
        this.stationId = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.stationName = in.readString();
        this.distance = in.readInt();
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, which reads the five fields
     * back.
     */
    public static final Creator<GetNearestStationByRouteResult>
            CREATOR =
            new Creator<GetNearestStationByRouteResult>() {
                @Override
                public GetNearestStationByRouteResult createFromParcel(Parcel source) {
                    return new GetNearestStationByRouteResult(source);
                }

                @Override
                public GetNearestStationByRouteResult[] newArray(int size) {
                    return new GetNearestStationByRouteResult[size];
                }
            };
}
