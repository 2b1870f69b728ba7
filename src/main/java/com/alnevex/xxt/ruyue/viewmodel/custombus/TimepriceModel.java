/*
 * Carries one product number, date, price and clstm value as strings, and can be passed between
 * Android components as a Parcelable. The four strings are written and read back in the order pno,
 * date, price, clstm.
 */
package com.alnevex.xxt.ruyue.viewmodel.custombus;

import android.os.Parcel;
import android.os.Parcelable;

public class TimepriceModel implements Parcelable {

    public String pno;
    public String date;
    public String price;
    public String clstm;

    public TimepriceModel(String pno, String date, String price, String clstm) {
        this.pno = pno;
        this.date = date;
        this.price = price;
        this.clstm = clstm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pno);
        dest.writeString(this.date);
        dest.writeString(this.price);
        dest.writeString(this.clstm);
    }

    /**
     * The no-argument constructor leaves all four fields null, while the four-argument one sets
     * them directly.
     */
    public TimepriceModel() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every value.
     */
    protected TimepriceModel(Parcel in) {
        this.pno = in.readString();
        this.date = in.readString();
        this.price = in.readString();
        this.clstm = in.readString();
    }

    public static final Parcelable.Creator<TimepriceModel> CREATOR = new Parcelable.Creator<TimepriceModel>() {
        @Override
        public TimepriceModel createFromParcel(Parcel source) {
            return new TimepriceModel(source);
        }

        @Override
        public TimepriceModel[] newArray(int size) {
            return new TimepriceModel[size];
        }
    };
}
