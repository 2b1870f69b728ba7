/*
 * Describes a bus found through a Bluetooth LE lookup. Jackson reads route, employee, organization
 * and direction details from JSON, plus the BLE identifier, which is stored in label. Fields are
 * public and mutable. Unknown JSON keys are dropped, and null strings are left out when the object
 * is written back to JSON. The Parcelable methods write and read all twelve fields in the same
 * order: busId first as an int, then the rest as strings.
 */
package com.alnevex.xxt.ruyue.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ble蓝牙车辆实体model
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BlueBusModel implements Parcelable {
    @JsonProperty("busId")
    public int busId;
    @JsonProperty("busNum")
    public String busNum;
    @JsonProperty("routeId")
    public String routeId;
    @JsonProperty("organCode")
    public String organCode;
    @JsonProperty("routeStationId")
    public String routeStationId;
    @JsonProperty("routeName")
    public String routeName;
    @JsonProperty("employeeName")
    public String employeeName;
    @JsonProperty("organName")
    public String organName;
    @JsonProperty("employeeCode")
    public String employeeCode;
    @JsonProperty("direction")
    public String direction;
    @JsonProperty("lastStationName")
    public String lastStationName;
    /**
     * The JSON key "bleid" lands in a field called label, so code looking for a bleId field in
     * this class will not find one.
     */
    @JsonProperty("bleid")
    public String label;





    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(busId);
        dest.writeString(busNum);
        dest.writeString(routeId);
        dest.writeString(organCode);
        dest.writeString(routeStationId);
        dest.writeString(routeName);
        dest.writeString(employeeName);
        dest.writeString(organName);
        dest.writeString(employeeCode);
        dest.writeString(direction);
        dest.writeString(lastStationName);
        dest.writeString(label);
    }
    /**
     * Needed by Jackson, which creates the object empty and then sets the public fields.
     */
    public BlueBusModel(){}

    public static final Creator<BlueBusModel> CREATOR = new Creator<BlueBusModel>() {
        @Override
        public BlueBusModel createFromParcel(Parcel in) {
            return new BlueBusModel(in);
        }

        @Override
        public BlueBusModel[] newArray(int size) {
            return new BlueBusModel[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field; busId is the only int and is read first.
     */
    protected BlueBusModel(Parcel in) {
        busId = in.readInt();
        busNum = in.readString();
        routeId = in.readString();
        organCode = in.readString();
        routeStationId = in.readString();
        routeName = in.readString();
        employeeName = in.readString();
        organName = in.readString();
        employeeCode = in.readString();
        direction = in.readString();
        lastStationName = in.readString();
        label = in.readString();
    }
}
