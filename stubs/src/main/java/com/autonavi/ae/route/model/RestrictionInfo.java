/*
 * Stand-in for the AMap navi engine's RestrictionInfo (com.autonavi.ae.route.model; not served):
 * a route's traffic restriction, read by the navi model n.
 */
package com.autonavi.ae.route.model;

public class RestrictionInfo {
    public String restrictionTitle;
    public String restrictionDesc;
    public int titleLen;
    public int descLen;
    public int titleType;
}
