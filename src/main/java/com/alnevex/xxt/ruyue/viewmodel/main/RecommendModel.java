/*
 * Holds the text of one recommendation card, with every field a string, and flattens it to and
 * from a Parcel. The Parcel constructor and writeToParcel walk the eight fields in the same order,
 * id through destination, and that shared order is what keeps a round trip intact.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐卡片
 */

public class RecommendModel implements Parcelable {

    public String id;
    public String station_id;
    public String name;
    public String des;
    public String time;
    public String subtitle;
    public String direction;
    public String destination;


    public RecommendModel() {
    }

    /**
     * Reads the strings in declaration order. If this order drifted from writeToParcel, every
     * later field would land in the wrong slot without any error being raised.
     */
    protected RecommendModel(Parcel in) {
        this.id = in.readString();
        this.station_id = in.readString();
        this.name = in.readString();
        this.des = in.readString();
        this.time = in.readString();
        this.subtitle = in.readString();
        this.direction = in.readString();
        this.destination = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor above.
        dest.writeString(this.id);
        dest.writeString(this.station_id);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeString(this.time);
        dest.writeString(this.subtitle);
        dest.writeString(this.direction);
        dest.writeString(this.destination);
    }

    public static final Parcelable.Creator<RecommendModel> CREATOR = new Parcelable.Creator<RecommendModel>() {
        @Override
        public RecommendModel createFromParcel(Parcel source) {
            return new RecommendModel(source);
        }

        @Override
        public RecommendModel[] newArray(int size) {
            return new RecommendModel[size];
        }
    };
}
