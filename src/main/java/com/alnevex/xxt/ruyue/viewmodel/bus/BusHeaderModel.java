/*
 * Holds a header's title text and a highlighted flag, with no behaviour.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

public class BusHeaderModel {
    public String title;
    public boolean highlighted;
}
