/*
 * Holds one pier on a route, built from station API data, with its coordinates and its
 * straight-line distance from the device's current location. fromStations maps each StationModel
 * in order, parses the textual latitude and longitude to doubles and asks LocationHolder for the
 * current position. Pier models are parcelled on their own and inside RouteDetailModel's pier
 * list, so the write and read order below is the wire format.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.data.api.waterbus.model.StationModel;
import com.alnevex.xxt.ruyue.map.LocationHolder;

import java.util.ArrayList;
import java.util.List;

public class PierModel implements Parcelable {
    /**
     * 码头名
     */
    public String station_name;

    public String station_id;
    public String id;
    /**
     * 码头编号
     */
    public String stationCode;
    /**
     * 码头类型
     */
    public String type;
    public double lat;
    public double lon;
    /**
     * fromStations leaves number, time, sequence and pierIndex at their defaults (0 or null), yet
     * all four are still written to and read from the parcel.
     */
    public int number;
    public String time;
    public int sequence;
    public int pierIndex;
    /**
     * 距离当前位置的距离
     */
    public double distance;
    /**
     * Ships running in this direction and in the other one at this pier; filled from the running
     * ships reply, not parcelled.
     */
    public int shipCount;
    public int backShipCount;

    public static List<PierModel> fromStations(List<StationModel> stationModels) {
        List<PierModel> pierModels = new ArrayList<>();
        if (stationModels == null || stationModels.size() == 0) {
            return pierModels;
        }
        for (StationModel stationModel : stationModels) {
            PierModel pierModel = new PierModel();
            pierModel.station_id = stationModel.getStation_id();
            pierModel.id = stationModel.getItem_id();
            pierModel.station_name = stationModel.getStation_name();
            pierModel.stationCode = stationModel.getStation_index();
            pierModel.type = stationModel.getStation_type();
            // Coordinates arrive as strings; a parse failure is only logged, so lat, lon or both
            // keep 0.0 and the remaining steps for this pier still run.
            try {
                pierModel.lat = Double.valueOf(stationModel.getLat());
                pierModel.lon = Double.valueOf(stationModel.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //类型为"2"的码头不计算距离
            if (!"2".equals(pierModel.type)){
                // AMap's straight-line distance between the current location and this pier, in
                // metres, is a float widened to double here; for type "2" piers distance stays
                // 0.0.
                pierModel.distance = AMapUtils.calculateLineDistance(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()), new LatLng(pierModel.lat, pierModel.lon));
            }
            pierModels.add(pierModel);
        }
        return pierModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order stationCode, station_name, type, station_id, id, number, time, sequence,
        // pierIndex, lat, lon, distance must match the constructor reads exactly; shipCount and
        // backShipCount are left out, so after a round trip they are 0.
        dest.writeString(this.stationCode);
        dest.writeString(this.station_name);
        dest.writeString(this.type);
        dest.writeString(this.station_id);
        dest.writeString(this.id);
        dest.writeInt(this.number);
        dest.writeString(this.time);
        dest.writeInt(this.sequence);
        dest.writeInt(this.pierIndex);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(distance);
    }

    public PierModel() {
    }

    protected PierModel(Parcel in) {
        this.stationCode = in.readString();
        this.station_name = in.readString();
        this.type = in.readString();
        this.station_id = in.readString();
        this.id = in.readString();
        this.number = in.readInt();
        this.time = in.readString();
        this.sequence = in.readInt();
        this.pierIndex = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.distance = in.readDouble();
    }

    public static final Parcelable.Creator<PierModel> CREATOR = new Parcelable.Creator<PierModel>() {
        @Override
        public PierModel createFromParcel(Parcel source) {
            return new PierModel(source);
        }

        @Override
        public PierModel[] newArray(int size) {
            return new PierModel[size];
        }
    };
}
