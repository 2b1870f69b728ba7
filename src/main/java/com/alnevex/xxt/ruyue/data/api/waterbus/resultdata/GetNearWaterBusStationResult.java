/*
 * Holds one nearby station decoded by Jackson from keys i, lo, la, n and rcount, with coordinates
 * as doubles and the rcount value kept as a string. writeToParcel and the protected constructor
 * copy the fields in the same order, mixing string and double writes, and CREATOR uses that
 * constructor to unparcel.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNearWaterBusStationResult implements Parcelable{
    @JsonProperty("i")
    private String stationId;
    /**
     * A primitive double, so a response without lo leaves it at 0.0 rather than null.
     */
    @JsonProperty("lo")
    private double longitude;
    @JsonProperty("la")
    private double latitude;
    @JsonProperty("n")
    private String stationName;
    @JsonProperty("rcount")
    private String number;

    public String getStationId() {
        return stationId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getStationName() {
        return stationName;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        // Each writeDouble must pair with a readDouble at the same position; reading a string
        // where a double was written would misread every later field.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.stationName);
        dest.writeString(this.number);
    }

    public GetNearWaterBusStationResult() {
    }

    protected GetNearWaterBusStationResult(Parcel in) {
        this.stationId = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.stationName = in.readString();
        this.number = in.readString();
    }

    public static final Creator<GetNearWaterBusStationResult> CREATOR = new Creator<GetNearWaterBusStationResult>() {
        @Override
        public GetNearWaterBusStationResult createFromParcel(Parcel source) {
            return new GetNearWaterBusStationResult(source);
        }

        @Override
        public GetNearWaterBusStationResult[] newArray(int size) {
            return new GetNearWaterBusStationResult[size];
        }
    };
}
