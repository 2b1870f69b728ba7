/*
 * Builds the detail view of one route from a route lookup result: formatted first and last
 * departure times, route identity, direction and the ordered list of piers. fromRouteResult hands
 * pier building to PierModel.fromStations and then takes the start and end pier names from the
 * first and last piers. The pier list is parcelled as a nested list of PierModel values.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationModel;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteIdResult;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailModel implements Parcelable {
    /**
     * 起始码头名
     */
    public String startPierName;
    /**
     * 结束码头名
     */
    public String endPierName;
    /**
     * 首班时间
     */
    public String startTime;
    /**
     * 末班时间
     */
    public String endTime;
    public String route_name;
    public String route_id;
    public String direction;
    public List<PierModel> pierList;
    public String note;
    public List<WaterShipMapModel> shipMaps;

    public static RouteDetailModel fromRouteResult(String routeId, GetByRouteIdResult iterator) {
        RouteDetailModel model = new RouteDetailModel();
        model.startTime = formatTime(iterator.getFirstTime());
        model.endTime = formatTime(iterator.getLastTime());
        model.route_name = iterator.getRoute_name();
        // The route id comes from the caller's argument, not from the result object.
        model.route_id = routeId;
        model.direction = iterator.getDirection();
        //获取站点信息
        List<StationModel> stationModels = iterator.getStations();
        model.pierList = PierModel.fromStations(stationModels);
        // Start and end names are set only when there is at least one pier; with a single pier
        // both names are the same, and with none they stay null.
        if (model.pierList.size()>0){
            model.startPierName = model.pierList.get(0).station_name;
            model.endPierName = model.pierList.get(model.pierList.size()-1).station_name;
        }
        return model;
    }

    /**
     * Inserts a colon after the first two characters, e.g. "0830" becomes "08:30" and "08" becomes
     * "08:"; a null or one-character input throws inside the try, and the method returns an empty
     * string.
     */
    private static String formatTime(String time) {
        String hour = "";
        try {
            hour = time.substring(0, 2) + ":" + time.substring(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startPierName);
        dest.writeString(this.endPierName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
        dest.writeList(this.pierList);
        dest.writeString(this.note);
    }

    public RouteDetailModel() {
    }

    protected RouteDetailModel(Parcel in) {
        this.startPierName = in.readString();
        this.endPierName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.direction = in.readString();
        // readList fills a fresh ArrayList using PierModel's class loader, so each parcelled pier
        // is rebuilt through PierModel.CREATOR; this read must stay between direction and note to
        // match the write order.
        this.pierList = new ArrayList<PierModel>();
        in.readList(this.pierList, PierModel.class.getClassLoader());
        this.note = in.readString();
    }

    public static final Parcelable.Creator<RouteDetailModel> CREATOR = new Parcelable.Creator<RouteDetailModel>() {
        @Override
        public RouteDetailModel createFromParcel(Parcel source) {
            return new RouteDetailModel(source);
        }

        @Override
        public RouteDetailModel[] newArray(int size) {
            return new RouteDetailModel[size];
        }
    };
}
