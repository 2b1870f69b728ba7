/*
 * Holds one water bus route that Jackson decodes from a JSON object with single-letter keys, and
 * carries it between Android components as a Parcelable. Jackson fills the private fields through
 * the no-argument constructor and the annotated names. writeToParcel and the protected Parcel
 * constructor copy the same five strings in one fixed order, and CREATOR relies on that order to
 * rebuild the object.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the response are skipped instead of failing the whole decode.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAllWaterBusRouteResult implements Parcelable{
    @JsonProperty("i")
    private String routeId;
    @JsonProperty("start")
    private String startStation;
    @JsonProperty("end")
    private String endStation;
    @JsonProperty("n")
    private String routeName;
    @JsonProperty("d")
    private String direction;

    public String getRouteId() {
        return routeId;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getDirection() {
        return direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping two
        // lines would put, for example, the start station into endStation.
        dest.writeString(this.routeId);
        dest.writeString(this.startStation);
        dest.writeString(this.endStation);
        dest.writeString(this.routeName);
        dest.writeString(this.direction);
    }

    public GetAllWaterBusRouteResult() {
    }

    protected GetAllWaterBusRouteResult(Parcel in) {
        this.routeId = in.readString();
        this.startStation = in.readString();
        this.endStation = in.readString();
        this.routeName = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetAllWaterBusRouteResult> CREATOR = new Creator<GetAllWaterBusRouteResult>() {
        @Override
        public GetAllWaterBusRouteResult createFromParcel(Parcel source) {
            return new GetAllWaterBusRouteResult(source);
        }

        @Override
        public GetAllWaterBusRouteResult[] newArray(int size) {
            return new GetAllWaterBusRouteResult[size];
        }
    };
}
