/*
 * Single-field holder for one text value, with no behaviour.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

public class BusLineNote {
    /**
     * 公交线路名称
     */
    public String text;
}
