/*
 * Holds a calendar date as plain year, month and day numbers, together with optional schedule
 * strings and a Product for that date, and can be parcelled between Android components. Ordering
 * and equality use only the date fields, through compareDate. Two Days with the same date but
 * different schedule data are therefore equal and sort together. parse and toString convert to and
 * from text, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Product;

public class Day implements Parcelable, Comparable {

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Day> CREATOR = new Creator<Day>() {
        public Day createFromParcel(Parcel source) {return new Day(source);}

        public Day[] newArray(int size) {return new Day[size];}
    };

    private int year;
    private int month;
    private int day;

    // 日期对应的线路参数
    private String scheid;
    private String clstm;
    private String seats;
    private String ruttm;
    private String clsid;
    private String clstp;
    private String weekday;

    // 线路
    private Product product;

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts without a check, so comparing against an object that is not a Day throws
        // ClassCastException.
        return compareDate((Day) o);
    }

    public Day() {
    }

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 将字符串转换成日期
     *
     * @param str       日期
     * @param delimiter 分隔符
     */
    public static Day parse(String str, String delimiter) {
        if (str == null || delimiter == null) {
            throw new NullPointerException("传入参数为空");
        }

        str = str.trim();
        // String.split treats the delimiter as a regular expression, so a delimiter such as "."
        // needs escaping. Text with fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a part that is not a number throws NumberFormatException.
        String[] date = str.split(delimiter);
        int year = Integer.valueOf(date[0]);
        int month = Integer.valueOf(date[1]);
        int day = Integer.valueOf(date[2]);

        return new Day(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        // Pads the year to four digits and the month and day to two, so year 987, month 3, day 5
        // prints as 0987-03-05.
        return String.format("%04d", year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
    }

    public String getScheid() {
        return scheid;
    }

    public void setScheid(String scheid) {
        this.scheid = scheid;
    }

    public String getClstm() {
        return clstm;
    }

    public void setClstm(String clstm) {
        this.clstm = clstm;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setRuttm(String ruttm) {
        this.ruttm = ruttm;
    }

    public String getClsid() {
        return clsid;
    }

    public void setClsid(String clsid) {
        this.clsid = clsid;
    }

    public void setClstp(String clstp) {
        this.clstp = clstp;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * 比较两个日期的排序，按照年月日的顺序排列
     *
     * @param msg 要比较的对象
     * @return 相等返回0,大于返回1，小于返回-1
     */
    public int compareDate(@NonNull Day msg) {
        if (msg == null) {
            throw new NullPointerException("比较对象为空");
        }

        if (!(msg instanceof Day)) {
            throw new ClassCastException("类型不匹配");
        }

        // Compares year first, then month, then day. For example, year 2 month 1 day 1 against
        // year 1 month 12 day 31 is decided by the year alone and returns 1.
        if (msg.year != this.year) {
            return this.year > msg.year ? 1 : -1;
        } else if (msg.month != this.month) {
            return this.month > msg.month ? 1 : -1;
        } else if (msg.day != this.day) {
            return this.day > msg.day ? 1 : -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Matches on the date alone, ignoring the schedule strings and the product.
        return (obj instanceof Day)
                && compareDate((Day) obj) == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; reading in any other
        // order would shift values into the wrong fields.
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeString(this.scheid);
        dest.writeString(this.clstm);
        dest.writeString(this.seats);
        dest.writeString(this.ruttm);
        dest.writeString(this.clsid);
        dest.writeString(this.clstp);
        dest.writeString(this.weekday);
        dest.writeParcelable(this.product, flags);
    }

    protected Day(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.scheid = in.readString();
        this.clstm = in.readString();
        this.seats = in.readString();
        this.ruttm = in.readString();
        this.clsid = in.readString();
        this.clstp = in.readString();
        this.weekday = in.readString();
        // The product is read with Product's class loader so that the nested parcelable can be
        // recreated.
        this.product = in.readParcelable(Product.class.getClassLoader());
    }
}
