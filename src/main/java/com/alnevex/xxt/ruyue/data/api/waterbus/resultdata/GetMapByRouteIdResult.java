/*
 * Holds one station on a route map, decoded by Jackson from keys sid, lng, lat, sn and iss, and
 * parceled as five strings. Coordinates stay as text, so callers must parse longitude and latitude
 * themselves before using them as numbers.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMapByRouteIdResult implements Parcelable {
    @JsonProperty("sid")
    private String stationId;
    @JsonProperty("lng")
    private String longitude;
    @JsonProperty("lat")
    private String latitude;
    @JsonProperty("sn")
    private String stationName;
    /**
     * Raw value of the iss key, passed through unchanged as a string.
     */
    @JsonProperty("iss")
    private String status;

    public String getStationId() {
        return stationId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the protected constructor reads them; longitude
        // comes before latitude in both places, and swapping only one side would exchange the two
        // coordinates.
        dest.writeString(this.stationId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.stationName);
        dest.writeString(this.status);
    }

    public GetMapByRouteIdResult() {
    }

    protected GetMapByRouteIdResult(Parcel in) {
        this.stationId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.stationName = in.readString();
        this.status = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GetMapByRouteIdResult> CREATOR = new Creator<GetMapByRouteIdResult>() {
        @Override
        public GetMapByRouteIdResult createFromParcel(Parcel source) {
            return new GetMapByRouteIdResult(source);
        }

        @Override
        public GetMapByRouteIdResult[] newArray(int size) {
            return new GetMapByRouteIdResult[size];
        }
    };
}
