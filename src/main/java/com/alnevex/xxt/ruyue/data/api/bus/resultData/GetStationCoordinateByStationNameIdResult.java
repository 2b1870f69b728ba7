/*
 * Holds one station's id, name, latitude and longitude, filled by Jackson from keys i, n, la and
 * lo, with unknown keys skipped. The coordinates stay as the strings received, so callers of
 * getLatitude and getLongitude must parse them. Parcelling writes the four strings in one fixed
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Remark: 根据公交站点名称或ID查询公交站点经纬度
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationCoordinateByStationNameIdResult implements Parcelable{

    // 站点ID（站号）
    @JsonProperty("i")
    private String stationId;
    // 站点名称（站名）
    @JsonProperty("n")
    private String stationName;
    // 纬度
    @JsonProperty("la")
    private String latitude;
    // 经度
    @JsonProperty("lo")
    private String longitude;


    @JsonCreator
    GetStationCoordinateByStationNameIdResult(){

    }

    protected GetStationCoordinateByStationNameIdResult(Parcel in) {
        // The order is id, name, latitude, longitude, the same as writeToParcel; reordering only
        // one side would swap values between fields without any error.
        stationId = in.readString();
        stationName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Android uses this creator, found by name, to rebuild instances from a Parcel.
     */
    public static final Creator<GetStationCoordinateByStationNameIdResult> CREATOR = new Creator<GetStationCoordinateByStationNameIdResult>() {
        @Override
        public GetStationCoordinateByStationNameIdResult createFromParcel(Parcel in) {
            return new GetStationCoordinateByStationNameIdResult(in);
        }

        @Override
        public GetStationCoordinateByStationNameIdResult[] newArray(int size) {
            return new GetStationCoordinateByStationNameIdResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }


    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
