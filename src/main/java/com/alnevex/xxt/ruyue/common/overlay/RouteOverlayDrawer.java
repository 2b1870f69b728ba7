/*
 * Puts a bus transfer plan on an AMap map. The legs, start and end go through a RouteOverlay bound
 * to the same map. addToMap then walks the plan's steps a second time and adds a marker for the
 * boarding and the alighting station of every step that has a bus line. zoomToSpan frames the
 * route with a 50 dp margin, which UiUtils.dp2px turns into pixels.
 */
package com.alnevex.xxt.ruyue.common.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;

/**
 * Draws one bus transfer plan: its legs (through RouteOverlay), start and end, and a marker at
 * each boarding and alighting station.
 */
public class RouteOverlayDrawer {
    private final Context context;
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    /**
     * Created in the constructor on the same AMap, so the overlay's lines and the station markers
     * added here share one map.
     */
    private final RouteOverlay routeOverlay;

    public RouteOverlayDrawer(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = start;
        this.end = end;
        this.routeOverlay = new RouteOverlay(aMap);
    }

    public void addToMap() {
        routeOverlay.addBusPath(busPath.getSteps(), start, end, true);
        for (BusStep step : busPath.getSteps()) {
            // Steps with a null or empty line list get no station markers. Only the first listed
            // line is used, so a step with several alternative lines gets one pair of markers,
            // labelled with the first line's name.
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                RouteBusLineItem bus = step.getBusLines().get(0);
                addStation(bus.getDepartureBusStation(), bus.getBusLineName());
                addStation(bus.getArrivalBusStation(), bus.getBusLineName());
            }
        }
    }

    private void addStation(BusStationItem station, String lineName) {
        // A station without coordinates is skipped rather than placed. The 0.5, 0.5 anchor centres
        // the icon on the stop.
        if (station != null && station.getLatLonPoint() != null) {
            aMap.addMarker(new MarkerOptions().position(RouteOverlay.toLatLng(station.getLatLonPoint()))
                    .title(station.getBusStationName()).snippet(lineName)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan)));
        }
    }

    public void zoomToSpan() {
        // The same pixel value is passed for both padding arguments.
        int padding = UiUtils.dp2px(context, 50);
        routeOverlay.zoomToSpan(padding, padding);
    }
}
