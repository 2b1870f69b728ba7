/*
 * Stand-in for AMap search's RideRouteResult (com.amap.api.services.route; the served search SDK only answers
 * from AMap's servers). Only a parameter type of RouteSearch.OnRouteSearchListener here: the app
 * asks for transit routes only, so none is ever made.
 */
package com.amap.api.services.route;

public class RideRouteResult {
    private RideRouteResult() {
    }
}
