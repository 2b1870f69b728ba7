/*
 * Holds a trip's route, station, start and end coordinates (default 0) and a time.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

public class TripRecord {
    public String routeName;
    public String stationName;
    public double startLatitude = 0;
    public double startLongitude = 0;
    public double endLatitude = 0;
    public double endLongitude = 0;
    public long time;
}
