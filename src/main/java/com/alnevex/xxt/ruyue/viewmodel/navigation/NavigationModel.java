/*
 * Carries one bus-ride navigation session from JSON, from a Bluetooth bus scan, or from an Android
 * Parcel. Jackson fills the public fields by their @JsonProperty keys through the no-argument
 * constructor, and fromBluetoothSearch copies a BluetoothsearchModel into a fresh instance.
 * writeToParcel and the Parcel constructor must touch the fields in one identical sequence, which
 * is not the declaration order. The nested station list travels through StationInRouteBaseModel's
 * own parcel code.
 */
package com.alnevex.xxt.ruyue.viewmodel.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import java.util.List;

/**
 * Extra JSON keys are skipped instead of failing deserialization, so payloads carrying more fields
 * than declared here still map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavigationModel implements Parcelable {

    @JsonProperty("car_number")
    public String carNumber;
    @JsonProperty("bus_name")
    public String busName;
    @JsonProperty("bus_id")
    public int busId;
    @JsonProperty("route_id")
    public String route_id;
    @JsonProperty("car_driver")
    public String carDriver;
    @JsonProperty("car_company")
    public String carCompany;
    @JsonProperty("routeStationId")
    public String routeStationId;
    @JsonProperty("direction")
    public String direction;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("push_id")
    public String pushId;
    @JsonProperty("down_station_name")
    public String downStationName;
    @JsonProperty("down_station_id")
    public String downStationId;
    @JsonProperty("station_list")
    public List<StationInRouteBaseModel> stationList;
    @JsonProperty("reduction")
    public String reduction;
    @JsonProperty("time")
    public String time;
    @JsonProperty("ble_id")
    public String bleId;
    @JsonProperty("aMap_id")
    public String aMapId;
    @JsonProperty("organcode")
    public String organCode;
    @JsonProperty("employeecode")
    public String employeeCode;
    @JsonProperty("lat")
    public double latitude;
    @JsonProperty("lon")
    public double longitude;

    @JsonProperty("creat_alert_time")
    public long createAlertTime;

    /**
     * Stored as one byte in the parcel. fromBluetoothSearch always sets it true, while the JSON
     * and parcel paths keep whatever value was stored.
     */
    @JsonProperty("should_init_funcition")
    public boolean shouldInitFunction;

    /**
     * From the Bluetooth pick-up: the name the bus was heading to (its lastStationName) and the
     * route station it was at.
     */
    @JsonProperty("start_station_name")
    public String startStationName;
    @JsonProperty("start_station_id")
    public String startStationId;

    /**
     * Jackson calls this constructor and then assigns fields by key. It is package-private, so
     * code outside the package gets instances from fromBluetoothSearch or CREATOR.
     */
    @JsonCreator
    NavigationModel() {
    }

    /**
     * Builds a session from a scan result; a null model throws NullPointerException on the first
     * read. Fields the scan does not supply (distance, pushId, down station, stationList,
     * reduction, time, createAlertTime, latitude, longitude) keep their defaults: null, 0, or 0.0.
     */
    public static NavigationModel fromBluetoothSearch(BluetoothsearchModel model) {
        NavigationModel result = new NavigationModel();
        result.carNumber = model.plateNo; // 车牌号
        result.busName = model.name;
        result.busId = model.busId; // BusId
        result.route_id = model.id; // 路线Id
        result.carCompany = model.organName;
        result.carDriver = model.employeeName;
        result.employeeCode = model.employeeCode;
        result.routeStationId = model.routeStationId;
        result.direction = model.direction;
        result.bleId = model.label;
        result.aMapId = model.lineId;
        result.organCode = model.organCode;
        result.shouldInitFunction = true;
        result.startStationName = model.lastStationName;
        // Gets the same value as routeStationId, so both ids name the station the bus was found
        // at.
        result.startStationId = model.routeStationId;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carNumber);
        dest.writeString(this.busName);
        dest.writeInt(this.busId);
        dest.writeString(this.route_id);
        dest.writeString(this.carDriver);
        dest.writeString(this.carCompany);
        dest.writeString(this.routeStationId);
        dest.writeString(this.direction);
        dest.writeString(this.distance);
        dest.writeString(this.pushId);
        dest.writeString(this.downStationName);
        dest.writeString(this.downStationId);
        // A length prefix is written first (-1 for null), then each element through its own
        // writeToParcel. A null stationList therefore comes back as null, not as an empty list.
        dest.writeTypedList(this.stationList);
        dest.writeString(this.reduction);
        dest.writeString(this.time);
        dest.writeString(this.bleId);
        dest.writeString(this.aMapId);
        dest.writeLong(this.createAlertTime);
        // The boolean is encoded as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.shouldInitFunction ? (byte) 1 : (byte) 0);
        dest.writeString(this.startStationName);
        dest.writeString(this.startStationId);
        dest.writeString(this.organCode);
        dest.writeString(this.employeeCode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads mirror writeToParcel one for one. Reading a value out of place hands later fields
     * bytes meant for another field, for example a string read where busId's int was written.
     */
    protected NavigationModel(Parcel in) {
        this.carNumber = in.readString();
        this.busName = in.readString();
        this.busId = in.readInt();
        this.route_id = in.readString();
        this.carDriver = in.readString();
        this.carCompany = in.readString();
        this.routeStationId = in.readString();
        this.direction = in.readString();
        this.distance = in.readString();
        this.pushId = in.readString();
        this.downStationName = in.readString();
        this.downStationId = in.readString();
        // The CREATOR argument rebuilds each station. This call yields null when the writer stored
        // a null list.
        this.stationList = in.createTypedArrayList(StationInRouteBaseModel.CREATOR);
        this.reduction = in.readString();
        this.time = in.readString();
        this.bleId = in.readString();
        this.aMapId = in.readString();
        this.createAlertTime = in.readLong();
        this.shouldInitFunction = in.readByte() != 0;
        this.startStationName = in.readString();
        this.startStationId = in.readString();
        this.organCode = in.readString();
        this.employeeCode = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<NavigationModel> CREATOR = new Creator<NavigationModel>() {
        public NavigationModel createFromParcel(Parcel source) {
            return new NavigationModel(source);
        }

        public NavigationModel[] newArray(int size) {
            return new NavigationModel[size];
        }
    };
}
