/*
 * Describes a station found by name or id: its name, id, longitude and latitude, plus a list of
 * station entries. Jackson fills the fields from keys n, i, lon, lat and l and skips unknown ones.
 * For parcelling, writeToParcel emits two strings, then latitude before longitude, then the list,
 * and the Parcel constructor mirrors that order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationByStationNameIdModel;

import java.util.List;

/**
 * Remark: 根据公交站点名称或ID查询公交站点和线路集合
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStationByStationNameIdResult implements Parcelable{

    // 站名
    @JsonProperty("n")
    private String stationName;
    // 站号
    @JsonProperty("i")
    private String stationId;
    // 经度
    @JsonProperty("lon")
    private double lon;
    // 纬度
    @JsonProperty("lat")
    private double lat;
    // 站点实体列表
    @JsonProperty("l")
    private List<StationByStationNameIdModel> stations;

    /**
     * The annotated constructor lets Jackson create the object and then set the private fields
     * through their keys.
     */
    @JsonCreator
    GetStationByStationNameIdResult(){

    }

    public List<StationByStationNameIdModel> getStations(){
        return stations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationName);
        dest.writeString(stationId);
        // Latitude is written before longitude, the reverse of declaration order; the Parcel
        // constructor also reads lat first, so the two coordinates do not swap.
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeTypedList(stations);
    }

    protected GetStationByStationNameIdResult(Parcel in) {
        stationName = in.readString();
        stationId = in.readString();
        // If the JSON had no lat or lon key, the primitive kept its default 0.0, and that value is
        // parcelled like any real coordinate.
        lat = in.readDouble();
        lon = in.readDouble();
        stations = in.createTypedArrayList(StationByStationNameIdModel.CREATOR);
    }

    /**
     * Android resolves this creator by name when it unparcels the type.
     */
    public static final Creator<GetStationByStationNameIdResult> CREATOR = new Creator<GetStationByStationNameIdResult>() {
        @Override
        public GetStationByStationNameIdResult createFromParcel(Parcel in) {
            return new GetStationByStationNameIdResult(in);
        }

        @Override
        public GetStationByStationNameIdResult[] newArray(int size) {
            return new GetStationByStationNameIdResult[size];
        }
    };
}
