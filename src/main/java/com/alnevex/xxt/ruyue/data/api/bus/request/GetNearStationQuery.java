/*
 * Packs a latitude/longitude pair, a search radius sent under the JSON key "range", and a flag
 * into a request body for Jackson and for Android parcels. Every field is primitive, so NON_NULL
 * inclusion never drops any of them, and an unset radius goes out as 0 and an unset flag as false.
 * In the parcel these become two doubles, an int and a single byte, read back in that same order.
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
 * 获取附近站点的query
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNearStationQuery extends BaseQuery implements Parcelable {
    /**
     * 纬度
     */
    @JsonProperty("latitude")
    private double latitude;
    /**
     * 经度
     */
    @JsonProperty("longitude")
    private double longitude;
    /**
     * 搜索半径
     */
    @JsonProperty("range")
    private int radius;
    /**
     * The flag goes out under its own name in JSON, but in the parcel it is a byte, 1 for true and
     * 0 for false.
     */
    @JsonProperty("withLCheck")
    private boolean withLCheck;

    @JsonCreator
    GetNearStationQuery() {
    }

    /**
     * Stores the arguments as given with no range checks, so a negative radius or a latitude
     * outside -90 to 90 passes through unchanged.
     */
    public GetNearStationQuery(double latitude, double longitude, int radius, boolean withLCheck) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.withLCheck = withLCheck;
    }

    protected GetNearStationQuery(Parcel in) {
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
        // Any nonzero byte reads as true, which covers the 1 that writeToParcel writes for true.
        withLCheck = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is latitude, longitude, radius, flag, and it must match the reads in the
        // Parcel constructor.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeByte((byte) (withLCheck ? 1 : 0));
    }

    public static final Creator<GetNearStationQuery> CREATOR = new Creator<GetNearStationQuery>() {
        @Override
        public GetNearStationQuery createFromParcel(Parcel in) {
            return new GetNearStationQuery(in);
        }

        @Override
        public GetNearStationQuery[] newArray(int size) {
            return new GetNearStationQuery[size];
        }
    };
}
