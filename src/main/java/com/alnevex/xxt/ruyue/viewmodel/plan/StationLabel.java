/*
 * Single-field holder wrapping one label string, with no behaviour.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

public class StationLabel {
    /**
     *  标签
     * */
    public String label;
}
