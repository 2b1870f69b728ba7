/*
 * Plain holder pairing a type string with an id string, with no behaviour.
 */
package com.alnevex.xxt.ruyue.viewmodel.navigation;

public class NavigationKey {
    public String type;
    public String id;
}
