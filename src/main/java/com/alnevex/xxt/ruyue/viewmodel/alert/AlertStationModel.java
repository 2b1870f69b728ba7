/*
 * Turns the stations of one route and direction into numbered, selectable station rows.
 * bulidAlertAlertModel turns a chosen row into an enabled AlertModel whose time window starts at
 * the current time. The rows are Parcelable, and the write and read order of their fields must
 * match.
 */
package com.alnevex.xxt.ruyue.viewmodel.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Not used for the class itself; see the overview at the package line.
 */
public class AlertStationModel implements Parcelable {
    private String number;
    private String station_name;
    private boolean had_brt;
    private boolean had_metro;
    private String station_id;
    private boolean isSelect;
    private String route_name;
    private String route_id;
    private String direction;

    /**
     * Needs a non-null result, because getStations is called on it without a check. No stations,
     * whether null or empty, gives an empty list. Each row gets the route name and direction
     * shared by the whole result. route_id is not set here, so it stays null.
     */
    public static List<AlertStationModel> bulidAlertStationModel(GetStationByRouteIdAndDirectionResult result) {
        List<AlertStationModel> resultModel = new ArrayList<>();
        List<StationInRouteBaseModel> stationModels = result.getStations();
        if (stationModels == null || stationModels.size() == 0) {
            return resultModel;
        }
        String routeName = result.getRouteName();
        String direction = result.getDirection();
        for (int i = 0; i < stationModels.size(); i++) {
            StationInRouteBaseModel stationModel = stationModels.get(i);
            AlertStationModel temp = new AlertStationModel();
            // A station counts as having a flag only when the string is exactly "1". null or any
            // other value gives false.
            temp.setHad_brt("1".equals(stationModel.getBrtFlag()));
            temp.setHad_metro("1".equals(stationModel.getHadMetro()));
            temp.setStation_name(stationModel.getName());
            // Numbering is 1-based in list order: index 0 becomes "1" and index 4 becomes "5". The
            // addition happens before the concatenation, so it is (i+1) + "", not i followed by
            // "1".
            temp.setNumber(i+1 + "");
            temp.setStation_id(stationModel.getId());
            temp.setRoute_name(routeName);
            temp.setDirection(direction);
            resultModel.add(temp);
        }
        return resultModel;
    }

    /**
     * Copies the station and route fields into a new enabled AlertModel. Integer.valueOf throws
     * NumberFormatException when number is null or not numeric. Rows from bulidAlertStationModel
     * always hold a numeric number.
     */
    public static AlertModel bulidAlertAlertModel(AlertStationModel alertStationModel){
        AlertModel alertModel = new AlertModel();
        alertModel.stationName = alertStationModel.getStation_name();
        alertModel.stationId = alertStationModel.getStation_id();
        alertModel.name = alertStationModel.getRoute_name();
        alertModel.routeId = alertStationModel.getRoute_id();
        alertModel.direction = alertStationModel.getDirection();
        // The window runs from now to 100000 ms (100 s) later, and only the clock time is
        // formatted. For example, 23:59:00 gives an end time of 00:00:40, so the end can read
        // earlier than the start.
        alertModel.startTime = UiUtils.formatDate(new Date(System.currentTimeMillis()),"HH:mm:ss");
        alertModel.endTime = UiUtils.formatDate(new Date(System.currentTimeMillis()+100000L),"HH:mm:ss");
        alertModel.timeSlot = "-1";
        alertModel.enabled = true;
        alertModel.number = Integer.valueOf(alertStationModel.getNumber());
        return alertModel;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public boolean isHad_brt() {
        return had_brt;
    }

    public void setHad_brt(boolean had_brt) {
        this.had_brt = had_brt;
    }

    public boolean isHad_metro() {
        return had_metro;
    }

    public void setHad_metro(boolean had_metro) {
        this.had_metro = had_metro;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each of the three booleans is written as a 1 or 0 byte in its place in the sequence.
        dest.writeString(this.number);
        dest.writeString(this.station_name);
        dest.writeByte(this.had_brt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.had_metro ? (byte) 1 : (byte) 0);
        dest.writeString(this.station_id);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public AlertStationModel() {
    }

    /**
     * Must read in the same order as writeToParcel: number, station_name, had_brt, had_metro,
     * station_id, isSelect, route_name, route_id, direction. Swapping two booleans would silently
     * exchange their values.
     */
    protected AlertStationModel(Parcel in) {
        this.number = in.readString();
        this.station_name = in.readString();
        this.had_brt = in.readByte() != 0;
        this.had_metro = in.readByte() != 0;
        this.station_id = in.readString();
        this.isSelect = in.readByte() != 0;
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Parcelable.Creator<AlertStationModel> CREATOR = new Parcelable.Creator<AlertStationModel>() {
        @Override
        public AlertStationModel createFromParcel(Parcel source) {
            return new AlertStationModel(source);
        }

        @Override
        public AlertStationModel[] newArray(int size) {
            return new AlertStationModel[size];
        }
    };
}
