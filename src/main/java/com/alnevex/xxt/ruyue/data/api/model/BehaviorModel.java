/*
 * Plain holder for one behavior record: a user, a route, a station and a direction, with a time
 * and a status. It keeps these in public fields and moves between Android components as a Parcel,
 * and it has no JSON annotations. The Parcel constructor reads the ten fields in exactly the order
 * writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行为数据结构
 */

public class BehaviorModel implements Parcelable {

    /**
     * Starts at 0 when built with the no-arg constructor; a Parcel round trip carries whatever
     * value was set.
     */
    public int id = 0;

    public String uid;

    public String route_id;

    public String route_name;

    public String stationId;

    public String stationName;

    public String direction;

    public String endStation;

    public long time;

    public int status;

    protected BehaviorModel(Parcel in) {
        id = in.readInt();
        uid = in.readString();
        route_id = in.readString();
        route_name = in.readString();
        stationId = in.readString();
        stationName = in.readString();
        direction = in.readString();
        endStation = in.readString();
        // time is a long and status an int, so readLong and readInt here must stay matched with
        // writeLong and writeInt below.
        time = in.readLong();
        status = in.readInt();
    }

    public BehaviorModel() {
    }


    public static final Creator<BehaviorModel> CREATOR = new Creator<BehaviorModel>() {
        @Override
        public BehaviorModel createFromParcel(Parcel in) {
            return new BehaviorModel(in);
        }

        @Override
        public BehaviorModel[] newArray(int size) {
            return new BehaviorModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uid);
        dest.writeString(route_id);
        dest.writeString(route_name);
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(direction);
        dest.writeString(endStation);
        dest.writeLong(time);
        dest.writeInt(status);
    }
}
