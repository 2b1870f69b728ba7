/*
 * A mutable record of one download's URL, paths, byte counts and flags, shared by the pipeline and
 * its subscribers.
 */
package com.alnevex.xxt.ruyue.download;

public class BusLine {
    public long totalLength;
    public long downloadedLength;
    public int  status = 0;
    public String folder="";
    public String url;
    public String filePath="";
    public String fileName;
    public boolean finished = false;
    public boolean cancelled = false;
    public String extra;
}
