/*
 * Holds the result of a subway lookup by station: an int read from key sid, a station name,
 * latitude and longitude as doubles, and the list of lines read from key lines. Jackson uses the
 * public no-argument constructor and skips unknown keys. Parcelling writes int, string, two
 * doubles and then the typed list, and the Parcel constructor reads the same order.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineNameModel;

import java.util.List;

/**
 * Remark: 通过站点名称查询地铁线路
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubWayLineByIdResult implements Parcelable {

    /**
     * The field named lineId takes its value from the JSON key sid.
     */
    @JsonProperty("sid")
    private int    lineId;
    @JsonProperty("sname")
    private String sname;
    /**
     * Coordinates are primitives, so absent keys leave them at 0.0.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("lines")
    private List<SubWayLineNameModel> lines;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<SubWayLineNameModel> getLines() {
        return lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, string, latitude, longitude, list; swapping the two doubles here
        // without changing the constructor would exchange latitude and longitude.
        dest.writeInt(this.lineId);
        dest.writeString(this.sname);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeTypedList(this.lines);
    }

    /**
     * Public so that Jackson can instantiate the class without a JsonCreator annotation.
     */
    public GetSubWayLineByIdResult() {
    }

    protected GetSubWayLineByIdResult(Parcel in) {
        this.lineId = in.readInt();
        this.sname = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // Lines are rebuilt with SubWayLineNameModel.CREATOR after the primitives and the string
        // have been read.
        this.lines = in.createTypedArrayList(SubWayLineNameModel.CREATOR);
    }

    /**
     * Android finds this creator by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<GetSubWayLineByIdResult> CREATOR = new Parcelable.Creator<GetSubWayLineByIdResult>() {
        @Override
        public GetSubWayLineByIdResult createFromParcel(Parcel source) {
            return new GetSubWayLineByIdResult(source);
        }

        @Override
        public GetSubWayLineByIdResult[] newArray(int size) {
            return new GetSubWayLineByIdResult[size];
        }
    };
}
