/*
 * Base fields shared by the bus, subway and water marker models.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

/**
 * 图钉数据映射实体
 */

public class MarkerDataModel {
    public String name;
    public String des;
    public String id;
    public int type;
}
