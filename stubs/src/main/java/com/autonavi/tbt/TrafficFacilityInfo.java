/*
 * Stand-in for the AMap navi engine's older TrafficFacilityInfo (com.autonavi.tbt; not served),
 * the type of AMapNaviListener's oldest traffic-facility callback; the app reads nothing of it.
 */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
