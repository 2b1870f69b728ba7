/*
 * Stand-in for AMap search's BusRouteResult (com.amap.api.services.route; the served search SDK
 * only answers from AMap's servers): the plans found between two points.
 */
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {
    private final List<BusPath> paths;

    public BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
