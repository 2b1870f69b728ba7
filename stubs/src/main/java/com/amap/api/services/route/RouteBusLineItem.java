/*
 * Stand-in for AMap search's RouteBusLineItem (com.amap.api.services.route; the served search SDK
 * only answers from AMap's servers): the ride of a transit leg on one line, from the stop where it
 * is boarded to the stop where it is left.
 */
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private List<BusStationItem> passStations = new ArrayList<>();
    private List<LatLonPoint> polyline = new ArrayList<>();
    private float rideDistance;
    private float duration;

    public RouteBusLineItem() {
    }

    protected RouteBusLineItem(Parcel in) {
        super(in);
        departureBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        arrivalBusStation = in.readParcelable(BusStationItem.class.getClassLoader());
        passStations = in.createTypedArrayList(BusStationItem.CREATOR);
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
        rideDistance = in.readFloat();
        duration = in.readFloat();
    }

    /** The ride from stop index "from" to stop index "to" of the line's stops. */
    public void setRide(int from, int to, float rideDistance, float duration) {
        // This setter does not exist in AMap's RouteBusLineItem, which gets its stations, polyline
        // and times from the server. Here they are all derived from the line's stops. For from=2
        // and to=5, the departure is stop 2, the arrival is stop 5, the passed stops are 3 and 4,
        // and the polyline is the points of stops 2 through 5. from must be less than to, or
        // subList throws.
        List<BusStationItem> stops = getBusStations();
        departureBusStation = stops.get(from);
        arrivalBusStation = stops.get(to);
        passStations = new ArrayList<>(stops.subList(from + 1, to));
        polyline = new ArrayList<>();
        for (BusStationItem stop : stops.subList(from, to + 1)) {
            polyline.add(stop.getLatLonPoint());
        }
        this.rideDistance = rideDistance;
        this.duration = duration;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Metres ridden. */
    @Override
    public float getDistance() {
        return rideDistance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(departureBusStation, flags);
        dest.writeParcelable(arrivalBusStation, flags);
        dest.writeTypedList(passStations);
        dest.writeTypedList(polyline);
        dest.writeFloat(rideDistance);
        dest.writeFloat(duration);
    }

    public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
        @Override
        public RouteBusLineItem createFromParcel(Parcel in) {
            return new RouteBusLineItem(in);
        }

        @Override
        public RouteBusLineItem[] newArray(int size) {
            return new RouteBusLineItem[size];
        }
    };
}
