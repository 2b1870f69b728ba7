/*
 * Carries the data for one route entry so it can be passed through a Bundle or Intent as a
 * Parcelable. It combines the route fields also found in StationMsgModel with addresses, times, a
 * station count and a description. The type field is written and read first, and every other field
 * follows in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.alnevex.xxt.ruyue.viewmodel.stationandroute;

import android.os.Parcel;
import android.os.Parcelable;

public class StationAndRouteModel implements Parcelable {

    public int type;
    public String route_name;
    public String route_id;
    public String stationRange;
    public String direction;
    public String startStation;
    public String endStation;
    public int maxStationNum;
    public int minStationNum;

    public String startAddress;
    public String endAddress;
    public String startTime;
    public String endTime;
    public int stationIndex;
    public int stationCount;
    public String routeDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. A new field has to be
        // appended to both at the same position, or later reads pick up the wrong values.
        dest.writeInt(this.type);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
        dest.writeString(this.stationRange);
        dest.writeInt(this.maxStationNum);
        dest.writeInt(this.minStationNum);
        dest.writeInt(this.stationIndex);
        dest.writeString(this.startStation);
        dest.writeString(this.endStation);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.startAddress);
        dest.writeString(this.endAddress);
        dest.writeInt(this.stationCount);
        dest.writeString(this.routeDesc);
    }

    public StationAndRouteModel() {
    }

    /**
     * Ints are read back into ints and strings into strings, in write order. A null string written
     * by writeString comes back as null.
     */
    protected StationAndRouteModel(Parcel in) {
        this.type = in.readInt();
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.direction = in.readString();
        this.stationRange = in.readString();
        this.maxStationNum = in.readInt();
        this.minStationNum = in.readInt();
        this.stationIndex = in.readInt();
        this.startStation = in.readString();
        this.endStation = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.startAddress = in.readString();
        this.endAddress = in.readString();
        this.stationCount = in.readInt();
        this.routeDesc = in.readString();
    }

    public static final Parcelable.Creator<StationAndRouteModel> CREATOR = new Parcelable.Creator<StationAndRouteModel>() {
        @Override
        public StationAndRouteModel createFromParcel(Parcel source) {
            return new StationAndRouteModel(source);
        }

        @Override
        public StationAndRouteModel[] newArray(int size) {
            return new StationAndRouteModel[size];
        }
    };
}
