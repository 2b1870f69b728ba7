/*
 * Holds a single title string and has no behaviour of its own.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

public class TitleModel {
    public String title;
}
