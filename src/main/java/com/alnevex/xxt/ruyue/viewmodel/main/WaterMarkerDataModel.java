/*
 * Builds water route markers from station route records and carries them through a Parcel.
 * fromStationRoutes maps each StationRouteModel to one WaterMarkerDataModel, taking the line
 * number from the tail of the route's direction name through lastSegment. writeToParcel and the
 * Parcel constructor handle the subclass fields first, then the inherited name, id, type and des,
 * in one fixed order.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationRouteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 水上
 */

public class WaterMarkerDataModel extends MarkerDataModel implements Parcelable {
    public String lineNo;
    public String time;
    public String stationName;
    public String direction;

    /**
     * A null or empty list gives an empty result; otherwise there is one marker per route, in
     * input order.
     */
    public static List<MarkerDataModel> fromStationRoutes(List<StationRouteModel> routes) {
        List<MarkerDataModel> results = new ArrayList<>();
        if(routes != null&&routes.size()>0)
        {
            for(StationRouteModel route:routes)
            {
                WaterMarkerDataModel waterMarkerDataModel = new WaterMarkerDataModel();
                waterMarkerDataModel.id = route.getRoute_id();
                waterMarkerDataModel.name = route.getRoute_name();
                // stationName is filled with the route's station ID, not a display name.
                waterMarkerDataModel.stationName = route.getRoute_station_id();
                waterMarkerDataModel.lineNo = lastSegment(route.getDirection_name());
                waterMarkerDataModel.direction = route.getDirection();
                results.add(waterMarkerDataModel);
            }
        }
        return results;
    }



    /**
     * Splits on '-' and returns the last piece, so "East-West-3" gives "3" and a string with no
     * hyphen comes back whole. String.split drops trailing empty pieces, so "A-B-" gives "B".
     */
    private static String lastSegment(String str)
    {
        String[] segments = str.split("-");
        return segments[segments.length-1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; time and des are written even though
        // fromStationRoutes leaves them unset.
        dest.writeString(this.lineNo);
        dest.writeString(this.time);
        dest.writeString(this.stationName);
        dest.writeString(this.direction);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.des);
    }

    public WaterMarkerDataModel() {
    }

    protected WaterMarkerDataModel(Parcel in) {
        this.lineNo = in.readString();
        this.time = in.readString();
        this.stationName = in.readString();
        this.direction = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.type = in.readInt();
        this.des = in.readString();
    }

    public static final Parcelable.Creator<WaterMarkerDataModel> CREATOR = new Parcelable.Creator<WaterMarkerDataModel>() {
        @Override
        public WaterMarkerDataModel createFromParcel(Parcel source) {
            return new WaterMarkerDataModel(source);
        }

        @Override
        public WaterMarkerDataModel[] newArray(int size) {
            return new WaterMarkerDataModel[size];
        }
    };
}
