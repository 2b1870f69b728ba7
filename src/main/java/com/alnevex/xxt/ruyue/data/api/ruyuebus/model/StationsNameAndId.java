/*
 * Plain holder pairing a station's name with its id, both public strings.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

public class StationsNameAndId {
    public  String station_name;
    public  String station_id;
}
