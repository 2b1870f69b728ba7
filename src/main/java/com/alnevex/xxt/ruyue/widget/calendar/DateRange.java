/*
 * Pairs a start and an end Day, exposed only through getters.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

/**
 * 对于日期范围的抽象
 */
public class DateRange {

    private Day start;
    private Day end;

    public Day getStart() {
        return start;
    }

    public Day getEnd() {
        return end;
    }

}
