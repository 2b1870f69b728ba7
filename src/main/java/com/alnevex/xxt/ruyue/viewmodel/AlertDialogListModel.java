/*
 * Carries one selectable row of a dialog list, holding a display name, an id, coordinates and a
 * selected flag. fromStationModels turns route station records into such rows. The Parcelable
 * methods let a row or a list of rows be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.alnevex.xxt.ruyue.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.StationInRouteBaseModel;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogListModel implements Parcelable {
    /**
     * 是否被选中
     */
    private boolean isSelect;
    /**
     * 显示名称
     */
    private String name;
    /**
     * 显示id
     */
    private String id;
    private double longitude;
    private double latitude;

    public AlertDialogListModel() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns a new list with one row per station, in input order. A null or empty input gives an
     * empty list, never null. Each row starts unselected, since isSelect keeps its default of
     * false.
     */
    public static List<AlertDialogListModel> fromStationModels(List<StationInRouteBaseModel> stationModels) {
        List<AlertDialogListModel> result = new ArrayList<>();
        if (stationModels == null || stationModels.size()==0){
            return result;
        }
        for (StationInRouteBaseModel model : stationModels) {
            AlertDialogListModel temp = new AlertDialogListModel();
            temp.setName(model.getName());
            temp.setId(model.getId());
            // Double.valueOf converts the station's latitude here and its longitude on the next
            // line; the field order of the parcel is set separately in writeToParcel.
            temp.setLatitude(Double.valueOf(model.getLatitude()));
            temp.setLongitude(Double.valueOf(model.getLongitude()));
            result.add(temp);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean writer, so the flag goes out as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, longitude before latitude.
     * Reordering either side would put values into the wrong fields.
     */
    protected AlertDialogListModel(Parcel in) {
        // Any nonzero byte is read as selected, which matches the 1 or 0 written in writeToParcel.
        this.isSelect = in.readByte() != 0;
        this.name = in.readString();
        this.id = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    /**
     * Android calls this creator to rebuild rows from a parcel. newArray only allocates an array
     * of empty slots.
     */
    public static final Parcelable.Creator<AlertDialogListModel> CREATOR = new Parcelable.Creator<AlertDialogListModel>() {
        @Override
        public AlertDialogListModel createFromParcel(Parcel source) {
            return new AlertDialogListModel(source);
        }

        @Override
        public AlertDialogListModel[] newArray(int size) {
            return new AlertDialogListModel[size];
        }
    };
}
