/*
 * Describes one route passing a station, reading route name, route id, direction, "dn" and
 * route-station id from short JSON keys into strings. It can be carried between Android components
 * as a Parcel. Values are exposed only through getters, and Jackson sets the annotated private
 * fields directly.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StationRouteModel implements Parcelable {

    @JsonProperty("rn")
    private String route_name;
    @JsonProperty("ri")
    private String route_id;
    /**
     * Direction is kept as the string sent in JSON and is not converted to a number or enum here.
     */
    @JsonProperty("d")
    private String direction;
    @JsonProperty("dn")
    private String dn;
    @JsonProperty("rsi")
    private String route_station_id;

    public String getDirection() {
        return direction;
    }

    public String getRoute_station_id() {
        return route_station_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public String getRoute_id() {
        return route_id;
    }

    public String getDirection_name() {
        return dn;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is direction, route-station id, name, id, dn, which differs from the
        // declaration order. The Parcel constructor follows this write order, so this is the
        // sequence to keep in sync, not the field list.
        dest.writeString(this.direction);
        dest.writeString(this.route_station_id);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.dn);
    }

    public StationRouteModel() {
    }

    protected StationRouteModel(Parcel in) {
        this.direction = in.readString();
        this.route_station_id = in.readString();
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.dn = in.readString();
    }

    public static final Creator<StationRouteModel> CREATOR = new Creator<StationRouteModel>() {
        @Override
        public StationRouteModel createFromParcel(Parcel source) {
            return new StationRouteModel(source);
        }

        @Override
        public StationRouteModel[] newArray(int size) {
            return new StationRouteModel[size];
        }
    };
}
