/*
 * Holds one stop detail as a type code, a description and the title shown for that description.
 */
package com.alnevex.xxt.ruyue.viewmodel.info;

public class StopInfo {

    public int type;
    public String description;  //具体描述
    public String label;  // 具体描述信息的标题
}
