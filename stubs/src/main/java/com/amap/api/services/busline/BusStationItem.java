/*
 * Stand-in for AMap search's BusStationItem (com.amap.api.services.busline; the served search SDK
 * only answers from AMap's servers): a stop of a line, from the stand-in data.
 */
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem implements Parcelable {
    private final String busStationId;
    private final String busStationName;
    private final LatLonPoint latLonPoint;

    public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint) {
        this.busStationId = busStationId;
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    protected BusStationItem(Parcel in) {
        busStationId = in.readString();
        busStationName = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BusStationItem && busStationId != null
                && busStationId.equals(((BusStationItem) o).busStationId);
    }

    @Override
    public int hashCode() {
        return busStationId == null ? 0 : busStationId.hashCode();
    }

    @Override
    public String toString() {
        return "BusStationName: " + busStationName + " LatLonPoint: " + latLonPoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationId);
        dest.writeString(busStationName);
        dest.writeParcelable(latLonPoint, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel in) {
            return new BusStationItem(in);
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}
