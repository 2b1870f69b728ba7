/*
 * Groups timetable entries under a title and parcels them together, with the items sent as a
 * nested list of TimeTableItemModel values.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TimeTableModel implements Parcelable {
    public String title;
    public ArrayList<TimeTableItemModel> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeList(this.items);
    }

    public TimeTableModel() {
    }

    protected TimeTableModel(Parcel in) {
        this.title = in.readString();
        this.items = new ArrayList<TimeTableItemModel>();
        // Reading always produces a non-null list: the item class loader lets each entry be
        // rebuilt through TimeTableItemModel.CREATOR, and a null items list written earlier comes
        // back empty.
        in.readList(this.items, TimeTableItemModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<TimeTableModel> CREATOR = new Parcelable.Creator<TimeTableModel>() {
        @Override
        public TimeTableModel createFromParcel(Parcel source) {
            return new TimeTableModel(source);
        }

        @Override
        public TimeTableModel[] newArray(int size) {
            return new TimeTableModel[size];
        }
    };
}
