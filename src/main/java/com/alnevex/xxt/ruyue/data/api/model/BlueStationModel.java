/*
 * Holds a station's Bluetooth lookup response, read by Jackson from the JSON keys c, stationName,
 * stationid and bleid. Unknown keys are ignored, and nulls are left out on output. The Parcelable
 * side writes c, stationName and stationId in that order, and the Parcel constructor reads them
 * back in the same order.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取站点蓝牙响应数据model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BlueStationModel implements Parcelable {
    @JsonProperty("c")
    public int c;
    @JsonProperty("stationName")
    public String stationName;
    /**
     * The JSON key is the lowercase "stationid"; a response that used "stationId" would be ignored
     * under ignoreUnknown rather than cause an error.
     */
    @JsonProperty("stationid")
    public String stationId;
    @JsonProperty("bleid")
    public String bleId;
    public BlueStationModel(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(c);
        dest.writeString(stationName);
        dest.writeString(stationId);
    }

    public static final Creator<BlueStationModel> CREATOR = new Creator<BlueStationModel>() {
        @Override
        public BlueStationModel createFromParcel(Parcel in) {
            return new BlueStationModel(in);
        }

        @Override
        public BlueStationModel[] newArray(int size) {
            return new BlueStationModel[size];
        }
    };

    protected BlueStationModel(Parcel in) {
        c = in.readInt();
        stationName = in.readString();
        stationId = in.readString();
    }


}
