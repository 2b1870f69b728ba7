/*
 * Stand-in for an AMap navi model class known only by its obfuscated name "q" (the congestion
 * report of cruise mode, handed to AMapNaviListener.updateAimlessModeCongestionInfo). The navi SDK
 * is not served; the app only receives it and reads nothing.
 */
package com.amap.api.navi.model;

public class q {
}
