/*
 * Mutable holder for a coordinate pair, a direction and a location string, with a setter for the
 * string.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

public class LocationInfo {
    public double lat;
    public double lon;
    public int direction;
    public String location = "";

    public void setLocation(String location) {
        this.location = location;
    }
}
