/*
 * Bundles the whole subway screen state into one Parcelable: titles, nearby stations, per-key
 * lists of line rows, per-key line details and a total count. Each map is flattened as its size
 * followed by key and value pairs. The Parcel constructor rebuilds the maps in the same sequence,
 * so the two methods must stay in step.
 */
package com.alnevex.xxt.ruyue.viewmodel.subway;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusLineItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubWayModel implements Parcelable {

    public List<SubWayTitleModel> titles;
    public List<SubWayNearStationModel> nearStations;
    public Map<String, List<SubWayItemModel>> itemListMap;
    public Map<String,BusLineItem> lineItemMap;
    public int totalCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both maps must be non-null before parceling, since their sizes are read directly. The
        // lists may be null, because writeTypedList records that and createTypedArrayList returns
        // null for it.
        dest.writeInt(this.lineItemMap.size());
        for (Map.Entry<String, BusLineItem> entry : this.lineItemMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(this.itemListMap.size());
        for (Map.Entry<String, List<SubWayItemModel>> entry : this.itemListMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeTypedList(this.titles);
        dest.writeTypedList(this.nearStations);
        dest.writeInt(this.totalCount);
    }

    public SubWayModel() {
    }

    protected SubWayModel(Parcel in) {
        int lineItemMapSize = in.readInt();
        // A HashMap is rebuilt, so the entry order after a round trip can differ from the order
        // written.
        this.lineItemMap = new HashMap<String, BusLineItem>(lineItemMapSize);
        for (int i = 0; i < lineItemMapSize; i++) {
            String key = in.readString();
            BusLineItem value = in.readParcelable(BusLineItem.class.getClassLoader());
            this.lineItemMap.put(key, value);
        }
        int itemListMapSize = in.readInt();
        this.itemListMap = new HashMap<String, List<SubWayItemModel>>(itemListMapSize);
        for (int i = 0; i < itemListMapSize; i++) {
            String key = in.readString();
            // Each value list is read with SubWayItemModel's CREATOR, matching the writeTypedList
            // call on the write side.
            List<SubWayItemModel> value = in.createTypedArrayList(SubWayItemModel.CREATOR);
            this.itemListMap.put(key, value);
        }
        this.titles = in.createTypedArrayList(SubWayTitleModel.CREATOR);
        this.nearStations = in.createTypedArrayList(SubWayNearStationModel.CREATOR);
        this.totalCount = in.readInt();
    }

    public static final Creator<SubWayModel> CREATOR = new Creator<SubWayModel>() {
        @Override
        public SubWayModel createFromParcel(Parcel source) {
            return new SubWayModel(source);
        }

        @Override
        public SubWayModel[] newArray(int size) {
            return new SubWayModel[size];
        }
    };
}
