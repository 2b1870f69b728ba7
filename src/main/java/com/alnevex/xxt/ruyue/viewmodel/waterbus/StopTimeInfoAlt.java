/*
 * Mutable holder for one stop's station, time, number and ordering fields.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

public class StopTimeInfoAlt {
    public String station_id;
    public String station_name;
    public String time;
    public String number;
    public int sequence;
    public int stopIndex;
}
