/*
 * Keeps every polyline it adds per plan so highlightPath can recolour plans later without
 * redrawing them, and keeps every point it draws so zoomToSpan can fit them all. Each plan is
 * added once through addBusPath, with selected set for the plan that starts highlighted; nothing
 * here removes lines, markers or points.
 */
package com.alnevex.xxt.ruyue.common.overlay;

import android.graphics.Color;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.alnevex.xxt.ruyue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws several bus transfer plans on one map: each plan's walk legs as dotted lines and its bus
 * legs as solid lines. The highlighted plan is drawn green and on top, the others grey. A plan is
 * keyed by the hashCode of its step list.
 */
public class RouteOverlay {
    private static final int COLOR_SELECTED = Color.rgb(0x1a, 0xad, 0x19);
    private static final int COLOR_NORMAL = Color.rgb(0xb0, 0xb0, 0xb0);

    private final AMap aMap;
    /**
     * Lines per plan key; putting a second plan under a key already used replaces the entry, but
     * the earlier lines stay drawn and can no longer be recoloured.
     */
    private final SparseArray<List<Polyline>> pathLines = new SparseArray<>();
    /**
     * Every drawn point plus the two endpoints, kept for zoomToSpan.
     */
    private final List<LatLng> allPoints = new ArrayList<>();
    /**
     * Set once the markers are added, so later plans do not add duplicates.
     */
    private boolean endpointsAdded;

    public RouteOverlay(AMap aMap) {
        this.aMap = aMap;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        // A null list gives an empty list, and the result is always a new list the caller may
        // change.
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(toLatLng(point));
            }
        }
        return latLngs;
    }

    /**
     * Start and end markers are added with the first path only.
     */
    public void addBusPath(List<BusStep> steps, LatLonPoint start, LatLonPoint end, boolean selected) {
        // If start or end is null nothing is added and the flag stays false, so a later call can
        // still add the markers; later endpoints that differ are ignored.
        if (!endpointsAdded && start != null && end != null) {
            aMap.addMarker(new MarkerOptions().position(toLatLng(start))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
            aMap.addMarker(new MarkerOptions().position(toLatLng(end))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));
            allPoints.add(toLatLng(start));
            allPoints.add(toLatLng(end));
            endpointsAdded = true;
        }
        List<Polyline> lines = new ArrayList<>();
        for (BusStep step : steps) {
            // Each walk sub-step becomes its own dotted line.
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    lines.add(addLine(toLatLngs(walkStep.getPolyline()), true, selected));
                }
            }
            // Only the first bus line of a step is drawn; any other lines listed for it are
            // skipped.
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                RouteBusLineItem bus = step.getBusLines().get(0);
                lines.add(addLine(toLatLngs(bus.getPolyline()), false, selected));
            }
        }
        // The key is the list's own hashCode, so highlightPath must be given the hashCode of this
        // list or of an equal one.
        pathLines.put(steps.hashCode(), lines);
    }

    private Polyline addLine(List<LatLng> points, boolean walk, boolean selected) {
        allPoints.addAll(points);
        return aMap.addPolyline(new PolylineOptions().addAll(points)
                .width(walk ? 10 : 16)
                .setDottedLine(walk)
                .color(selected ? COLOR_SELECTED : COLOR_NORMAL)
                .zIndex(selected ? 2 : 1));
    }

    /**
     * Paints the plan with this key as selected and every other plan as normal.
     */
    public void highlightPath(int key) {
        // A key that matches no plan turns every plan grey.
        for (int i = 0; i < pathLines.size(); i++) {
            boolean selected = pathLines.keyAt(i) == key;
            for (Polyline line : pathLines.valueAt(i)) {
                line.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
                line.setZIndex(selected ? 2 : 1);
            }
        }
    }

    /**
     * Fits every drawn point, keeping the given padding (px) left/right and top/bottom.
     */
    public void zoomToSpan(int horizontalPadding, int verticalPadding) {
        if (allPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : allPoints) {
            builder.include(point);
        }
        // Padding goes left, right, top, bottom in that order, so the horizontal value is given
        // twice and then the vertical one twice.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                horizontalPadding, horizontalPadding, verticalPadding, verticalPadding));
    }
}
