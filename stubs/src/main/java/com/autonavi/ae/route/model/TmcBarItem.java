/*
 * Stand-in for the AMap navi engine's TmcBarItem (com.autonavi.ae.route.model; not served): one
 * stretch of the traffic bar, read by the navi model p.
 */
package com.autonavi.ae.route.model;

public class TmcBarItem {
    public int status;
    public int length;
}
