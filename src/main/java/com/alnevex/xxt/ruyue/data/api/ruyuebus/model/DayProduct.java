/*
 * Holds eight public String fields with no annotations, accessors or parceling code.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

public class DayProduct {

    public String scheid;

    public String ruttm;

    public String clstm;

    public String seats;

    public String clsid;

    public String clstp;

    public String date;

    public String weekday;
}
