/*
 * Draws one bus line on an AMap and can move the camera to show it; addToMap and zoomToSpan each
 * read the line afresh and share no state besides the map. The three protected icon methods are
 * the hooks a subclass overrides, and each is called once per marker.
 */
package com.alnevex.xxt.ruyue.common.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;

import java.util.List;

/**
 * Draws a bus line: its course as a polyline and a marker per station, the first and last with
 * their own icons. Subclasses may replace the three icons.
 */
public class BusLineOverlay {
    private final Context context;
    private final AMap aMap;
    private final BusLineItem busLine;

    public BusLineOverlay(Context context, AMap aMap, BusLineItem busLine) {
        this.context = context;
        this.aMap = aMap;
        this.busLine = busLine;
    }

    public void addToMap() {
        List<LatLng> course = RouteOverlay.toLatLngs(busLine.getDirectionsCoordinates());
        // The course is drawn before the station check, so a line without stations still shows its
        // path.
        aMap.addPolyline(new PolylineOptions().addAll(course).width(16).color(Color.rgb(0x1a, 0xad, 0x19)));
        List<BusStationItem> stations = busLine.getBusStations();
        if (stations == null) {
            return;
        }
        for (int i = 0; i < stations.size(); i++) {
            BusStationItem station = stations.get(i);
            // With five stations, index 0 gets the start icon, 4 the end icon and 1 to 3 the
            // station icon; a single station gets the start icon.
            BitmapDescriptor icon = i == 0 ? getStartBitmapDescriptor()
                    : i == stations.size() - 1 ? getEndBitmapDescriptor() : getStationBitmapDescriptor();
            // Start and end markers are anchored at their bottom centre so their point sits on the
            // station, the others at their centre.
            aMap.addMarker(new MarkerOptions().position(RouteOverlay.toLatLng(station.getLatLonPoint()))
                    .title(station.getBusStationName()).anchor(0.5f, i == 0 || i == stations.size() - 1 ? 1f : 0.5f)
                    .icon(icon));
        }
    }

    public void zoomToSpan() {
        // toLatLngs returns a new list, so adding the stations here leaves the line's own data
        // untouched.
        List<LatLng> course = RouteOverlay.toLatLngs(busLine.getDirectionsCoordinates());
        if (busLine.getBusStations() != null) {
            for (BusStationItem station : busLine.getBusStations()) {
                course.add(RouteOverlay.toLatLng(station.getLatLonPoint()));
            }
        }
        // With no course and no stations there is nothing to fit and the camera stays put.
        if (course.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : course) {
            builder.include(point);
        }
        // The padding is 50 dp, converted to pixels for this screen.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), UiUtils.dp2px(context, 50)));
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
    }

    protected BitmapDescriptor getStationBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan);
    }
}
