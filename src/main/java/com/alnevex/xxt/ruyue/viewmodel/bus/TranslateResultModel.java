/*
 * Holds one bus route result with its name, time, price, line, station names, type and the map
 * service's BusPath, so it can pass through a Parcel.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.BusPath;

import java.util.List;

/**
 * Parcelable route result. It is written as name, time, price, lineName, busPath, stationNames,
 * type, and the constructor reads in that same order.
 */
public class TranslateResultModel implements Parcelable {

    public String name;
    public String time;
    public String price;
    public String lineName;
    public String type;
    public List<String> stationNames;
    public BusPath busPath;

    public TranslateResultModel() {
    }

    protected TranslateResultModel(Parcel in) {
        name = in.readString();
        time = in.readString();
        price = in.readString();
        lineName = in.readString();
        // BusPath's own class loader is passed so readParcelable can find that class's Creator
        // when rebuilding it.
        busPath = (BusPath) in.readParcelable(BusPath.class.getClassLoader());
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        stationNames = in.createStringArrayList();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(price);
        dest.writeString(lineName);
        // flags are passed on so busPath writes itself with the same parcelling flags.
        dest.writeParcelable(busPath, flags);
        dest.writeStringList(stationNames);
        dest.writeString(type);
    }

    public static final Creator<TranslateResultModel> CREATOR = new Creator<TranslateResultModel>() {
        @Override
        public TranslateResultModel createFromParcel(Parcel in) {
            return new TranslateResultModel(in);
        }

        @Override
        public TranslateResultModel[] newArray(int size) {
            return new TranslateResultModel[size];
        }
    };

}
