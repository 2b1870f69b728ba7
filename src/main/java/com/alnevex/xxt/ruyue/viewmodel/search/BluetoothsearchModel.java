/*
 * Turns lists of bus and station records into one flat record type used for search results, and
 * lets those records travel between Android components as Parcels. The two static factories mark
 * each record with a type code (2 for buses, 3 for stations), copy the fields that source provides
 * and stamp it with the current time. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.viewmodel.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.model.BlueBusModel;
import com.alnevex.xxt.ruyue.data.api.model.BlueStationModel;

import java.util.ArrayList;
import java.util.List;

public class BluetoothsearchModel implements Parcelable {
    public int busId;
    public String plateNo;
    public String organCode;  //企业编码
    public String routeStationId; //站点Id
    public String employeeName;
    public String employeeCode; //票务员工号
    public String organName;
    /**
     * Only the factories set this; a record built with the public no-arg constructor keeps 0.
     */
    public int type; //2=线路, 3=站点
    public String name;
    public String id; //线路时为线路id, 站点时为站点id
    public String direction;
    public String lineName;
    public String lineId;
    public String lastStationName; //驶向站点的名字
    public String distance; //距离
    public long time; //记录时间
    public String label; //蓝牙的Id

    /**
     * Always returns a new list, empty for null or empty input, with one record per bus in input
     * order; lineName, lineId and distance stay null.
     */
    public static ArrayList<BluetoothsearchModel> fromBusModels(List<BlueBusModel> btBusList) {

        ArrayList<BluetoothsearchModel> list = new ArrayList<>();
        if (null == btBusList || btBusList.size() == 0) {
            return list;
        }

        for (BlueBusModel busModel : btBusList) {
            BluetoothsearchModel historyModel = new BluetoothsearchModel();
            historyModel.type = 2;
            historyModel.busId = busModel.busId;
            historyModel.id = busModel.routeId;
            historyModel.lastStationName = busModel.lastStationName;
            historyModel.name = busModel.routeName;
            historyModel.plateNo = busModel.busNum;
            historyModel.direction = busModel.direction;
            historyModel.employeeCode = busModel.employeeCode;
            historyModel.employeeName = busModel.employeeName;
            historyModel.organCode = busModel.organCode;
            historyModel.organName = busModel.organName;
            historyModel.routeStationId = busModel.routeStationId;
            historyModel.label = busModel.label;
            // The clock is read once per element, so records in one list can differ by a few
            // milliseconds.
            historyModel.time = System.currentTimeMillis();

            list.add(historyModel);
        }
        return list;
    }

    /**
     * Fills only type, name, label, id, distance and time, so busId stays 0 and the bus fields
     * stay null.
     */
    public static ArrayList<BluetoothsearchModel> fromStationModels(List<BlueStationModel> btStationList) {
        ArrayList<BluetoothsearchModel> list = new ArrayList<>();
        if (null == btStationList || btStationList.size() == 0) {
            return list;
        }

        for (BlueStationModel stationModel : btStationList) {
            BluetoothsearchModel historyModel = new BluetoothsearchModel();
            historyModel.type = 3;
            historyModel.name = stationModel.stationName;
            historyModel.label = stationModel.bleId;
            historyModel.id = stationModel.stationId;
            // String concatenation stores the text form of the value; if it held 120, distance
            // would become "120".
            historyModel.distance = "" + stationModel.c;
            historyModel.time = System.currentTimeMillis();
            list.add(historyModel);
        }
        return list;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: two ints, a long and strings at fixed positions. A
        // field added or moved here must be matched at the same position in the Parcel
        // constructor, or every later field reads the wrong data.
        dest.writeInt(this.busId);
        dest.writeString(this.plateNo);
        dest.writeString(this.organCode);
        dest.writeString(this.routeStationId);
        dest.writeString(this.employeeName);
        dest.writeString(this.employeeCode);
        dest.writeString(this.organName);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.direction);
        dest.writeString(this.lineName);
        dest.writeString(this.lineId);
        dest.writeString(this.lastStationName);
        dest.writeString(this.distance);
        dest.writeLong(this.time);
        dest.writeString(this.label);
    }

    public BluetoothsearchModel() {
    }

    /**
     * Reads each field with the same type and in the same order as writeToParcel; a mismatch
     * shifts every later value.
     */
    protected BluetoothsearchModel(Parcel in) {
        this.busId = in.readInt();
        this.plateNo = in.readString();
        this.organCode = in.readString();
        this.routeStationId = in.readString();
        this.employeeName = in.readString();
        this.employeeCode = in.readString();
        this.organName = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.id = in.readString();
        this.direction = in.readString();
        this.lineName = in.readString();
        this.lineId = in.readString();
        this.lastStationName = in.readString();
        this.distance = in.readString();
        this.time = in.readLong();
        this.label = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild records from a Parcel, including elements of
     * parcelled arrays and lists.
     */
    public static final Parcelable.Creator<BluetoothsearchModel> CREATOR = new Parcelable.Creator<BluetoothsearchModel>() {
        @Override
        public BluetoothsearchModel createFromParcel(Parcel source) {
            return new BluetoothsearchModel(source);
        }

        @Override
        public BluetoothsearchModel[] newArray(int size) {
            return new BluetoothsearchModel[size];
        }
    };
}
