/*
 * Describes one route through a station, for a station's route list, with the start and end names
 * cut out of the route's hyphen-separated direction name. fromStationRoutes maps each
 * StationRouteModel in order into a new list, empty for null or empty input. time is never set in
 * fromStationRoutes and is only carried through the parcel.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationRouteModel;

import java.util.ArrayList;
import java.util.List;

public class WaterBusItemModel implements Parcelable {


    public String route_name;
    public String endName;
    public String time;
    public String route_id;
    public String startName;
    public String direction;

    public static List<WaterBusItemModel> fromStationRoutes(List<StationRouteModel> stationRouteModels) {
        List<WaterBusItemModel> waterBusItemModels = new ArrayList<>();
        if (stationRouteModels==null||stationRouteModels.size()<=0){
            return waterBusItemModels;
        }
        for (StationRouteModel stationRouteModel:stationRouteModels){
            WaterBusItemModel waterBusItemModel = new WaterBusItemModel();
            waterBusItemModel.route_id = stationRouteModel.getRoute_id();
            waterBusItemModel.route_name = stationRouteModel.getRoute_name();
            // The first hyphen segment is the start name: "A-B-C" gives "A" with endName "C", and
            // a name without a hyphen gives the whole name for both; a null direction name throws
            // out of the loop.
            waterBusItemModel.startName = stationRouteModel.getDirection_name().split("-")[0];
            // endName is the direction name's last segment, not a separate end-name field.
            waterBusItemModel.endName = lastSegment(stationRouteModel.getDirection_name());
            waterBusItemModel.direction = stationRouteModel.getDirection();
            waterBusItemModels.add(waterBusItemModel);
        }
        return waterBusItemModels;
    }

    /**
     * String.split drops trailing empty segments, so "A-" yields the single segment "A" and this
     * returns "A", while "-B" returns "B".
     */
    private static String lastSegment(String text) {
        String[] split = text.split("-");

        return split[split.length-1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings go out in this order, and the Parcel constructor reads them back in the same
        // order.
        dest.writeString(this.route_name);
        dest.writeString(this.endName);
        dest.writeString(this.time);
        dest.writeString(this.route_id);
        dest.writeString(this.startName);
        dest.writeString(this.direction);
    }

    public WaterBusItemModel() {
    }

    protected WaterBusItemModel(Parcel in) {
        this.route_name = in.readString();
        this.endName = in.readString();
        this.time = in.readString();
        this.route_id = in.readString();
        this.startName = in.readString();
        this.direction = in.readString();
    }

    public static final Parcelable.Creator<WaterBusItemModel> CREATOR = new Parcelable.Creator<WaterBusItemModel>() {
        @Override
        public WaterBusItemModel createFromParcel(Parcel source) {
            return new WaterBusItemModel(source);
        }

        @Override
        public WaterBusItemModel[] newArray(int size) {
            return new WaterBusItemModel[size];
        }
    };
}
