/*
 * Stand-in for AMap search's BusLineItem (com.amap.api.services.busline; the served search SDK only
 * answers from AMap's servers): one direction of a line, from the stand-in data. Its name has
 * AMap's form "name(first stop--last stop)"; its text form is that name.
 */
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem implements Parcelable {
    private String busLineId;
    private String busLineName;
    private String busLineType;
    private String originatingStation;
    private String terminalStation;
    private float distance;
    private List<LatLonPoint> directionsCoordinates = new ArrayList<>();
    private List<BusStationItem> busStations = new ArrayList<>();

    public BusLineItem() {
    }

    protected BusLineItem(Parcel in) {
        busLineId = in.readString();
        busLineName = in.readString();
        busLineType = in.readString();
        originatingStation = in.readString();
        terminalStation = in.readString();
        distance = in.readFloat();
        directionsCoordinates = in.createTypedArrayList(LatLonPoint.CREATOR);
        busStations = in.createTypedArrayList(BusStationItem.CREATOR);
    }

    /** Fills this item from a line direction of the stand-in data. */
    public void setLine(String id, String name, String type, List<BusStationItem> stations) {
        this.busLineId = id;
        this.busLineType = type;
        this.busStations = new ArrayList<>(stations);
        this.originatingStation = stations.isEmpty() ? "" : stations.get(0).getBusStationName();
        this.terminalStation = stations.isEmpty() ? "" : stations.get(stations.size() - 1).getBusStationName();
        this.busLineName = name + "(" + originatingStation + "--" + terminalStation + ")";
        this.directionsCoordinates = new ArrayList<>();
        this.distance = 0;
        LatLonPoint previous = null;
        for (BusStationItem station : stations) {
            // Only the stop points make up the line's shape in this stub, whereas AMap's
            // directionsCoordinates trace the whole route between stops.
            directionsCoordinates.add(station.getLatLonPoint());
            if (previous != null) {
                // The length sums straight great-circle spans between consecutive stops, so it
                // comes out no longer than the along-route length AMap reports.
                distance += com.amap.api.services.core.StandInData.meters(previous, station.getLatLonPoint());
            }
            previous = station.getLatLonPoint();
        }
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public String getOriginatingStation() {
        return originatingStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    /** Length of the line in metres. */
    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    @Override
    public String toString() {
        return busLineName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BusLineItem && busLineId != null && busLineId.equals(((BusLineItem) o).busLineId);
    }

    @Override
    public int hashCode() {
        return busLineId == null ? 0 : busLineId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineId);
        dest.writeString(busLineName);
        dest.writeString(busLineType);
        dest.writeString(originatingStation);
        dest.writeString(terminalStation);
        dest.writeFloat(distance);
        dest.writeTypedList(directionsCoordinates);
        dest.writeTypedList(busStations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusLineItem> CREATOR = new Creator<BusLineItem>() {
        @Override
        public BusLineItem createFromParcel(Parcel in) {
            return new BusLineItem(in);
        }

        @Override
        public BusLineItem[] newArray(int size) {
            return new BusLineItem[size];
        }
    };
}
