/*
 * Describes one route that passes a station, keeping the route id, route name, direction and the
 * destination name taken from the route's hyphen-separated direction name. fromStationRoutes maps
 * each StationRouteModel in order into a new list and returns an empty list for null or empty
 * input; unlike WaterBusItemModel it keeps no start name or time.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationRouteModel;

import java.util.ArrayList;
import java.util.List;

public class WaterStationPassRouteModel implements Parcelable {
    public String endName;
    public String direction;
    public String name;
    public String id;

    public static List<WaterStationPassRouteModel> fromStationRoutes(List<StationRouteModel> stationRouteModels) {
        List<WaterStationPassRouteModel> waterBusItemModels = new ArrayList<>();
        if (stationRouteModels == null || stationRouteModels.size() <= 0) {
            return waterBusItemModels;
        }
        for (StationRouteModel stationRouteModel : stationRouteModels) {
            WaterStationPassRouteModel waterBusItemModel = new WaterStationPassRouteModel();
            // id and name come from the route id and route name, not from station fields.
            waterBusItemModel.id = stationRouteModel.getRoute_id();
            waterBusItemModel.name = stationRouteModel.getRoute_name();
            // endName is the direction name's last segment, not a separate end-name field.
            waterBusItemModel.endName = lastSegment(stationRouteModel.getDirection_name());
            waterBusItemModel.direction = stationRouteModel.getDirection();
            waterBusItemModels.add(waterBusItemModel);
        }
        return waterBusItemModels;
    }

    /**
     * Splits on every hyphen and returns the last piece: "A-B-C" gives "C", a name without a
     * hyphen comes back whole, and String.split drops trailing hyphens, so "A-B-" gives "B".
     */
    private static String lastSegment(String text) {
        String[] split = text.split("-");

        return split[split.length - 1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is endName, direction, name, id, matched one to one by the reads in the
        // Parcel constructor.
        dest.writeString(this.endName);
        dest.writeString(this.direction);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public WaterStationPassRouteModel() {
    }

    protected WaterStationPassRouteModel(Parcel in) {
        this.endName = in.readString();
        this.direction = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<WaterStationPassRouteModel> CREATOR = new Parcelable.Creator<WaterStationPassRouteModel>() {
        @Override
        public WaterStationPassRouteModel createFromParcel(Parcel source) {
            return new WaterStationPassRouteModel(source);
        }

        @Override
        public WaterStationPassRouteModel[] newArray(int size) {
            return new WaterStationPassRouteModel[size];
        }
    };
}
