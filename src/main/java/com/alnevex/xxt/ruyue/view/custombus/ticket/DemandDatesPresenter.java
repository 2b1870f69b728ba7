/*
 * Turns an array of "date time" strings into one sorted, newline-separated text block. formatDays
 * parses the part before the first space of each entry into a Day. It sorts those Days and appends
 * a single time tag, taken from the first entry, to every line. The presenter's lifecycle methods
 * hold no logic.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.widget.calendar.Day;

import java.util.Arrays;

public class DemandDatesPresenter implements DemandDatesContract.Presenter{

    private DemandDatesContract.View2 view;

    public DemandDatesPresenter(DemandDatesContract.View2 view){
        this.view=view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**格式化日期
     */
    public String formatDays(String[] days){
        // Each entry must contain a space: with none, indexOf returns -1 and substring(0, -1)
        // throws. An empty array fails later at days[0].
        Day[] datesSorted=new Day[days.length];
        String splitString=" ";
        for (int i=0;i<days.length;i++){
            String date;
            // Only the text before the first space is parsed, using "-" as the field separator.
            date=days[i].substring(0,days[i].indexOf(splitString)).trim();
            datesSorted[i]=Day.parse(date,"-");
        }
        // The tag comes from entry 0 alone, so entries with a different time part still all get
        // entry 0's tag.
        String timeTag=days[0].substring(days[0].indexOf(splitString),days[0].length()).trim();
        // Sorting uses Day's natural ordering, so Day must be Comparable or Arrays.sort throws
        // ClassCastException.
        Arrays.sort(datesSorted);
        StringBuffer datesbuffer=new StringBuffer();
        for (int i=0;i<datesSorted.length;i++){
            datesbuffer.append(datesSorted[i].toString()+" "+timeTag);
            // A newline goes between lines but not after the last, so three dates give two line
            // breaks.
            datesbuffer.append(i==datesSorted.length-1?"":"\n");
        }
        return datesbuffer.toString();
    }
}
