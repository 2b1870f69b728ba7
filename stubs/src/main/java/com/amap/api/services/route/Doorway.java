/*
 * Stand-in for AMap search's Doorway (com.amap.api.services.route; the served search SDK only
 * answers from AMap's servers): a station entrance or exit of a transit leg.
 */
package com.amap.api.services.route;

public class Doorway {
    private final String name;

    public Doorway(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
