/*
 * Holds one route's name, first and last times, direction and ordered station list, decoded by
 * Jackson from short JSON keys, and moves it between Android components as a Parcelable. Four
 * strings are parceled first and the StationModel list last, and the protected constructor reads
 * them back in that order and rebuilds the list with StationModel.CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetByRouteIdResult implements Parcelable {

    @JsonProperty("rn")
    private String route_name;
    @JsonProperty("ft")
    private String firstTime;
    @JsonProperty("lt")
    private String lastTime;
    @JsonProperty("d")
    private String direction;
    @JsonProperty("l")
    private List<StationModel> list;

    public String getRoute_name() {
        return route_name;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Returns the list decoded from key l, or null when the response omitted it.
     */
    public List<StationModel> getStations() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.route_name);
        dest.writeString(this.firstTime);
        dest.writeString(this.lastTime);
        dest.writeString(this.direction);
        // The list goes last so that the four readString calls in the Parcel constructor line up
        // with the strings written above; moving it would shift every value after it.
        dest.writeTypedList(this.list);
    }

    public GetByRouteIdResult() {
    }

    protected GetByRouteIdResult(Parcel in) {
        this.route_name = in.readString();
        this.firstTime = in.readString();
        this.lastTime = in.readString();
        this.direction = in.readString();
        this.list = in.createTypedArrayList(StationModel.CREATOR);
    }

    public static final Creator<GetByRouteIdResult> CREATOR = new Creator<GetByRouteIdResult>() {
        @Override
        public GetByRouteIdResult createFromParcel(Parcel source) {
            return new GetByRouteIdResult(source);
        }

        @Override
        public GetByRouteIdResult[] newArray(int size) {
            return new GetByRouteIdResult[size];
        }
    };
}
