/*
 * Request body for a location search. It sends the caller's latitude and longitude plus a search
 * radius under the JSON key "range". The values are set through setters before serialization and
 * can also be passed between components as a Parcel.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetNearWaterBusStationQuery extends BaseQuery implements Parcelable {

    /**
     * The fields are primitives, so NON_NULL inclusion never drops them. An unset field is still
     * sent, with coordinates as 0.0 and range as 0, which places a query at latitude 0, longitude
     * 0 with a zero range.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    /**
     * The Java name radius and the JSON key "range" differ, and only the annotation links them, so
     * renaming the field does not change the request.
     */
    @JsonProperty("range")
    private int radius;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public GetNearWaterBusStationQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as double, double, int, and the Parcel constructor reads readDouble, readDouble,
        // readInt in the same order. Changing one type or the order without the other would
        // misread the bytes that follow.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.radius);
    }

    protected GetNearWaterBusStationQuery(Parcel in) {
        super(in);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readInt();
    }

    public static final Parcelable.Creator<GetNearWaterBusStationQuery> CREATOR = new Parcelable.Creator<GetNearWaterBusStationQuery>() {
        @Override
        public GetNearWaterBusStationQuery createFromParcel(Parcel source) {
            return new GetNearWaterBusStationQuery(source);
        }

        @Override
        public GetNearWaterBusStationQuery[] newArray(int size) {
            return new GetNearWaterBusStationQuery[size];
        }
    };


}
