/*
 * Holds one station entry's display fields as public values and has no behaviour.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

public class StationViewModel {
    public int type;
    public String direction;
    public String name;
    public int sortOrder;
    public String code;
    public String remark;
    public String id;
    public boolean isLast;
}
