/*
 * Holds one statistics entry made of type, date and value strings. It is Parcelable so it can
 * travel inside GreenTravelModel's statistics list, and its three fields are written and read in
 * the same order.
 */
package com.alnevex.xxt.ruyue.viewmodel.greentravel;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsModel implements Parcelable {
    public String type;
    public String date;
    public String value;

    public StatisticsModel() {
    }

    /**
     * Called through CREATOR; its read order of type, date, value must stay in step with
     * writeToParcel.
     */
    protected StatisticsModel(Parcel in) {
        this.type = in.readString();
        this.date = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.date);
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<StatisticsModel> CREATOR = new Parcelable.Creator<StatisticsModel>() {
        @Override
        public StatisticsModel createFromParcel(Parcel source) {
            return new StatisticsModel(source);
        }

        @Override
        public StatisticsModel[] newArray(int size) {
            return new StatisticsModel[size];
        }
    };
}
