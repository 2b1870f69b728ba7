/*
 * Holds one timetable entry, a name and a status string, and parcels them as two strings so it can
 * sit inside TimeTableModel's item list.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeTableItemModel implements Parcelable {
    public String name;
    /**
     * 状态
     */
    public String status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written before status, and the Parcel constructor reads them back in that same
        // order.
        dest.writeString(this.name);
        dest.writeString(this.status);
    }

    public TimeTableItemModel() {
    }

    protected TimeTableItemModel(Parcel in) {
        this.name = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<TimeTableItemModel> CREATOR = new Parcelable.Creator<TimeTableItemModel>() {
        @Override
        public TimeTableItemModel createFromParcel(Parcel source) {
            return new TimeTableItemModel(source);
        }

        @Override
        public TimeTableItemModel[] newArray(int size) {
            return new TimeTableItemModel[size];
        }
    };
}
