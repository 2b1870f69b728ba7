/*
 * Stand-in for an AMap navi model class known only by its obfuscated name "u" (the guidance
 * snapshot handed to AMapNaviListener.onNaviInfoUpdate). The navi SDK is not served; the app only
 * receives it and reads nothing.
 */
package com.amap.api.navi.model;

public class u {
}
