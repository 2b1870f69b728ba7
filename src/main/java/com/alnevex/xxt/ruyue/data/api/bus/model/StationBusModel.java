/*
 * Describes one bus relative to a station with seven strings and two ints, all filled by Jackson.
 * It is the element type of the lists in RealTimeBusInfoModel, whose parcelling calls this class's
 * writeToParcel and CREATOR for every element. The Parcel layout follows writeToParcel's field
 * order, mixing strings and ints, so the read constructor must follow it exactly.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One bus on a line: where it is, how many stops and minutes it is from the station.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationBusModel implements Parcelable {
    @JsonProperty("busNo")
    private String busNo;
    @JsonProperty("busType")
    private String busType;
    @JsonProperty("stationId")
    private String stationId;
    @JsonProperty("stationName")
    private String stationName;
    @JsonProperty("arriveTime")
    private String arriveTime;
    /**
     * Ints default to 0 when the key is missing, so a missing count reads the same as a reported
     * 0.
     */
    @JsonProperty("count")
    private int count;
    /**
     * The same default applies, so a missing value reads as 0; unlike arriveTime, which stays as
     * server text, this value is numeric.
     */
    @JsonProperty("time")
    private int time;
    /**
     * Coordinates here are strings, unlike the double fields in the search models, so callers must
     * parse them and handle null.
     */
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longitude;

    @JsonCreator
    public StationBusModel() {
    }

    protected StationBusModel(Parcel in) {
        busNo = in.readString();
        busType = in.readString();
        stationId = in.readString();
        stationName = in.readString();
        arriveTime = in.readString();
        // The two ints sit between arriveTime and latitude; reading them at any other point would
        // misalign every string and int that follows.
        count = in.readInt();
        time = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
    }

    public String getBusNo() {
        return busNo;
    }

    public String getBusType() {
        return busType;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public int getCount() {
        return count;
    }

    public int getTime() {
        return time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busNo);
        dest.writeString(busType);
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(arriveTime);
        dest.writeInt(count);
        dest.writeInt(time);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    public static final Creator<StationBusModel> CREATOR = new Creator<StationBusModel>() {
        @Override
        public StationBusModel createFromParcel(Parcel in) {
            return new StationBusModel(in);
        }

        @Override
        public StationBusModel[] newArray(int size) {
            return new StationBusModel[size];
        }
    };
}
