/*
 * Builds month-grid data for a calendar widget with java.util.Calendar. Day objects number months
 * 1 to 12, and each method converts them to Calendar's 0-based months where needed. buildMonthDays
 * returns a six-row, Sunday-first grid padded with days from the neighbouring months. shiftMonth
 * moves a day to the first of another month, and getMonthOffset measures how far a list's earliest
 * day lies from today's month.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CalendarUtils {

    /**
     * Captured once when the class loads and never refreshed here; getMonthOffset calls currentDay
     * itself instead of reading this field.
     */
    public static Day today = currentDay();

    /**
     * 用于获取当前（手机本地时间）的日期
     */
    public static Day currentDay() {
        Calendar calendar = Calendar.getInstance();
        Day day = new Day();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January comes back as 0 and is stored as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        day.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        day.setMonth(month);
        day.setYear(year);
        return day;
    }

    /**
     * 获取一个月所有的日期
     * @param centralDay 此月份的任意日期
     */
    public static List<Day> buildMonthDays(Day centralDay) {
        Calendar calendar = Calendar.getInstance();
        List<Day> days = new ArrayList<>(42); // 日历网格共6行7列，即42天
        calendar.set(Calendar.YEAR, centralDay.getYear());
        calendar.set(Calendar.MONTH, centralDay.getMonth() - 1);
        // Fields are resolved on the next get, so DAY_OF_WEEK below is read for day 1 of the
        // target month.
        calendar.set(Calendar.DATE, 1);

        //获取本月的第一天是周几
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //本月的天数
        int dayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        // 放入一个月的天数
        for (int i = 1; i <= dayOfMonth; i++) {
            Day day = new Day();
            day.setYear(centralDay.getYear());
            day.setMonth(centralDay.getMonth());
            day.setDay(i);
            days.add(day);
        }

        // 补全1号前面的天数
        if (dayOfWeek != Calendar.SUNDAY) { // 从周日开始为一周的第一天，如果月份第一天不是周日的话就补齐
            int year;
            if (centralDay.getMonth() == 1) {
                year = centralDay.getYear() - 1;
            } else {
                year = centralDay.getYear();
            }
            int preMonth;
            if (centralDay.getMonth() == 1) {
                preMonth = 12;
            } else {
                preMonth = centralDay.getMonth() - 1;
            }
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, preMonth - 1);
            calendar.set(Calendar.DATE, 1);
            int preDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
            // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so dayOfWeek-1 days are inserted, each
            // at index 0 while counting down, which leaves them ascending; a month starting on
            // Wednesday (4) after a 30-day month gets 28, 29, 30.
            for (int i = 1; i < dayOfWeek; i++) {
                Day day = new Day();
                day.setYear(year);
                day.setMonth(preMonth);
                day.setDay(preDayOfMonth);
                days.add(0, day);
                preDayOfMonth--;
            }
        }
        // 补全最后一天后面的天数
        if (days.size() < 42) {
            int year;
            if (centralDay.getMonth() == 12) {
                year = centralDay.getYear() + 1;
            } else {
                year = centralDay.getYear();
            }

            int nextMonth;
            if (centralDay.getMonth() == 12) {
                nextMonth = 1;
            } else {
                nextMonth = centralDay.getMonth() + 1;
            }

            for (int i = days.size(), x = 1; i < 42; i++, x++) {
                Day day = new Day();
                day.setYear(year);
                day.setMonth(nextMonth);
                day.setDay(x);
                days.add(day);
            }
        }
        return days;
    }

    /**
     * 根据给定偏移量获取偏移后那个月1号的日期
     * @param offset 偏移量
     * @param centralDay 某天（一般某月当月某天）的日期
     */
    public static Day shiftMonth(int offset, Day centralDay) {
        Day day = new Day();

        int year = centralDay.getYear();
        int month = centralDay.getMonth() + offset;
        // Java's / and % truncate toward zero, so the branches below fold the raw month into 1 to
        // 12: March shifted by -5 gives -2, hence year-1 and month 10; January shifted by -1 gives
        // 0, hence year-1 and month 12.
        int preDec = month/12;
        int nextOffset = month%12;


        if (nextOffset > 0) {
            year = year + preDec;
            month = nextOffset;
        } else if (nextOffset < 0) {
            year = year + (preDec-1);
            month = 12 + nextOffset;
        } else {
            if (preDec > 0) {
                year = year + preDec - 1;
            } else {
                year = year + (preDec-1);
            }
            month = 12;
        }

        day.setYear(year);
        day.setMonth(month);
        day.setDay(1);
        return day;
    }

    /**
     * 返回centralDay所在月份和今天相差的月份数目
     * @return 0,相同月份， 1，下个月， ...
     */
    public static int getMonthOffset(List<Day> centralDay) {
        // Sorts the caller's list in place, so Day must be Comparable and the caller sees the new
        // order; an empty list throws IndexOutOfBoundsException at get(0).
        Collections.sort(centralDay);
        Day today = currentDay();
        Day startDay = centralDay.get(0);
        // Earliest day in November of last year against today in January gives -12 + 10 = -2.
        int offset = (startDay.getYear() - today.getYear()) * 12;
        offset += startDay.getMonth() - today.getMonth();
        return offset;
    }
}
