/*
 * One labelled entry within a plan step: a title, line name, bus id, station count, line type and
 * a list of AMap bus stations. It is parcelled with writeList and readList in a fixed order that
 * differs from the declaration order.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;

import java.util.ArrayList;
import java.util.List;

public class BusTextItemModel implements Parcelable {
    public String title;
    public int busId;
    public String lineName;//线路名
    /**
     * Starts at -2 in a new instance; the Parcel constructor replaces it with whatever value was
     * written.
     */
    public int stationCount=-2;//站数;
    public int lineType=0;

    /**
     * Initialized before the Parcel constructor runs, so readList appends into an empty list,
     * never into null.
     */
    public List<BusStationItem> stations = new ArrayList<>();

    public BusTextItemModel() {

    }

    /**
     * Follows writeToParcel's order: title, stations, lineName, stationCount, busId, lineType.
     */
    private BusTextItemModel(Parcel in) {
        title = in.readString();
        in.readList(stations, BusStationItem.class.getClassLoader());
        lineName=in.readString();
        stationCount=in.readInt();
        busId=in.readInt();
        lineType=in.readInt();
    }

    public static final Creator<BusTextItemModel> CREATOR = new Creator<BusTextItemModel>() {
        @Override
        public BusTextItemModel createFromParcel(Parcel in) {
            return new BusTextItemModel(in);
        }

        @Override
        public BusTextItemModel[] newArray(int size) {
            return new BusTextItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(stations);
        dest.writeString(lineName);
        dest.writeInt(stationCount);
        dest.writeInt(busId);
        dest.writeInt(lineType);

    }
}
