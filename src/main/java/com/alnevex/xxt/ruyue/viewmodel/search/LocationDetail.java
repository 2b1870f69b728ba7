/*
 * Plain holder for a titled location with coordinates, direction and location text.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

public class LocationDetail {
    public String title = "";
    public double lat;
    public double lon;
    public int direction;
    public String location = "";
}
