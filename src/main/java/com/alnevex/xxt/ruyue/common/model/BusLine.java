/*
 * Plain data holder with no behavior; unset fields stay null, 0 or false.
 */
package com.alnevex.xxt.ruyue.common.model;

/**
 * An available app update, as UpdateChecker reports it and LineNavigator offers it.
 */
public class BusLine {
    public String url;
    public int versionCode;
    public String versionName;
    public String updateInfo;
    public boolean backgroundDownload;
    public boolean forceUpdate;
}
