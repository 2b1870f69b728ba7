/*
 * Builds bus map markers from station route messages and carries them between Android components
 * through a Parcel. fromStationMsgs turns each StationMsgModel into one BusMarkerDataModel and
 * returns them in a list typed to the shared MarkerDataModel base. MarkerDataModel does not
 * implement Parcelable, so writeToParcel and the Parcel constructor also handle the inherited
 * name, id, type and des. Both must list the fields in the same order.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.viewmodel.searchstation.StationMsgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交地图标注
 */

public class BusMarkerDataModel extends MarkerDataModel implements Parcelable {
    public String direction;
    public int sortOrder;
    public int stopCount;
    public String startStation;
    public String endStation;

    /**
     * A null or empty input gives an empty list, never null; otherwise there is one marker per
     * item, in input order.
     */
    public static List<MarkerDataModel> fromStationMsgs(List<StationMsgModel> models) {
        List<MarkerDataModel> results = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (StationMsgModel item : models) {
                BusMarkerDataModel model = new BusMarkerDataModel();
                model.id = item.route_id;
                model.name = item.route_name;
                // The caption is built by string concatenation, so endStation "X" gives "开往:X" and
                // a null endStation gives "开往:null".
                model.des = "开往:" + item.endStation;
                model.startStation = item.startStation;
                model.endStation = item.endStation;
                model.direction = item.direction;
                // Every bus marker gets the fixed type 12.
                model.type = 12;
                // sortOrder takes the route's maxStationNum, and stopCount takes its
                // minStationNum.
                model.sortOrder = item.maxStationNum;
                model.stopCount = item.minStationNum;
                results.add(model);
            }
        }
        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, with the inherited fields written
        // last.
        dest.writeString(this.direction);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.stopCount);
        dest.writeString(this.startStation);
        dest.writeString(this.endStation);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.des);
    }

    public BusMarkerDataModel() {
    }

    protected BusMarkerDataModel(Parcel in) {
        this.direction = in.readString();
        this.sortOrder = in.readInt();
        this.stopCount = in.readInt();
        this.startStation = in.readString();
        this.endStation = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.type = in.readInt();
        this.des = in.readString();
    }

    public static final Parcelable.Creator<BusMarkerDataModel> CREATOR = new Parcelable.Creator<BusMarkerDataModel>() {
        @Override
        public BusMarkerDataModel createFromParcel(Parcel source) {
            return new BusMarkerDataModel(source);
        }

        @Override
        public BusMarkerDataModel[] newArray(int size) {
            return new BusMarkerDataModel[size];
        }
    };
}
