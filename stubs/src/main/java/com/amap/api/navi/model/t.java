/*
 * Stand-in for an AMap navi model class known only by its obfuscated name "t" (the source of a
 * guide item, read by the navi model g_2's constructor). The navi SDK is not served; only the
 * members g_2 reads.
 */
package com.amap.api.navi.model;

public class t {
    int m_Length;
    int m_Icon;
    String m_Name;
    private NaviLatLng coord;
    private int segCount;
    private int startSegId;
    private int toll;

    /** The item's coordinate. */
    public NaviLatLng gw() {
        return coord;
    }

    /** Segment count. */
    public int gq() {
        return segCount;
    }

    /** First segment id. */
    public int gp() {
        return startSegId;
    }

    /** Toll. */
    public int go() {
        return toll;
    }
}
