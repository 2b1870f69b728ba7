/*
 * Holds one bus route direction that passes a station, and moves it between Android components as
 * a Parcelable. fromStationResult turns a station lookup result into one model per route direction
 * and splits the direction name into start and end stations. applyLeastStationNums then fills in
 * the minimum and maximum station counts by matching list positions. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.viewmodel.searchstation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.data.api.bus.model.LeastStationNumModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationByStationNameIdModel;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByStationNameIdResult;

import java.util.ArrayList;
import java.util.List;

public class StationMsgModel implements Parcelable {

    public int stationIndex;
    public String startStation;
    public String endStation;
    public String route_name;
    public String route_id;
    public String stationRange;
    public String direction;
    public int maxStationNum;
    public int minStationNum;

    /**
     * Returns an empty list, never null, when the result is null or has no stations. Otherwise it
     * returns one model per station entry in the same order, which applyLeastStationNums relies on
     * when it pairs by index.
     */
    public static List<StationMsgModel> fromStationResult(
            GetStationByStationNameIdResult stationResult) {
        List<StationMsgModel> models = new ArrayList<>();
        if (stationResult != null && stationResult.getStations().size() > 0) {
            for (StationByStationNameIdModel item :
                    stationResult.getStations()) {
                StationMsgModel routeInfo = new StationMsgModel();
                routeInfo.route_name = item.getRouteName();
                routeInfo.route_id = item.getRouteId();
                routeInfo.stationRange = item.getDirectionName();
                // The direction name is expected as start and end joined by '-', so "A-B" gives
                // startStation "A" and endStation "B". The whole name is also kept in
                // stationRange.
                String[] stations = TextUtils.split(item.getDirectionName(), "-");
                routeInfo.startStation = stations[0];
                routeInfo.endStation = stations[1];
                routeInfo.direction = item.getDirection();
                models.add(routeInfo);
            }
        }
        return models;
    }

    /**
     * Pairs the two lists by index and writes min and max into the existing models in place, then
     * returns the same list. If either list is null or their sizes differ, nothing is changed and
     * null is returned, so 3 models with 2 counts yields null.
     */
    public static List<StationMsgModel> applyLeastStationNums(List<StationMsgModel> models, List<LeastStationNumModel> leastStationNums) {
        if (models != null
                && leastStationNums != null
                && models.size() == leastStationNums.size()) {
            for (int i = 0; i < models.size(); i++) {
                StationMsgModel model = models.get(i);
                LeastStationNumModel numModel = leastStationNums.get(i);
                model.minStationNum = numModel.getMinStationNum();
                model.maxStationNum = numModel.getMaxStationNum();
            }
            return models;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
        dest.writeString(this.stationRange);
        dest.writeInt(this.maxStationNum);
        dest.writeInt(this.minStationNum);
        dest.writeInt(this.stationIndex);
        dest.writeString(this.startStation);
        dest.writeString(this.endStation);
    }

    public StationMsgModel() {
    }

    protected StationMsgModel(Parcel in) {
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.direction = in.readString();
        this.stationRange = in.readString();
        this.maxStationNum = in.readInt();
        this.minStationNum = in.readInt();
        this.stationIndex = in.readInt();
        this.startStation = in.readString();
        this.endStation = in.readString();
    }

    public static final Creator<StationMsgModel> CREATOR = new Creator<StationMsgModel>() {
        @Override
        public StationMsgModel createFromParcel(Parcel source) {
            return new StationMsgModel(source);
        }

        @Override
        public StationMsgModel[] newArray(int size) {
            return new StationMsgModel[size];
        }
    };
}
