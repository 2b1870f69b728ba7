/*
 * Plain data for one map point: an AMap LatLng position, text fields and a marked flag.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

import com.amap.api.maps.model.LatLng;

public class MapPointInfo {
    public String title;
    public String snippet;
    public String description;
    public boolean marked;
    public LatLng latLng;
}
