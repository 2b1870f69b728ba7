/*
 * Holds a whole transit route between two named places: the cities, transfer count, city code,
 * duration, price, AMap endpoints and BusPath, plus a list of BusPlanSetpModel steps. It is
 * parcelable, and each step supplies its own nested layout through BusPlanSetpModel.CREATOR. The
 * Parcel constructor must read in writeToParcel's order, which differs from the declaration order.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

import java.util.ArrayList;
import java.util.List;

public class BusTranslateModel implements Parcelable {


    public String startName;
    public String endName;
    public String startCity;
    public String endCity;
    public int transferCount;
    public String cityCode;
    public String duration;
    public String price;
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    public BusPath busPath;
    /**
     * Starts as an empty list for new instances. The Parcel constructor replaces it, and yields
     * null when a null list was written.
     */
    public List<BusPlanSetpModel> plans=new ArrayList<>();



    public BusTranslateModel() {
    }

    /**
     * The read order is startName, endName, startCity, endCity, transferCount, plans, cityCode,
     * duration, busPath, startPoint, endPoint, price, matching writeToParcel step for step.
     */
    protected BusTranslateModel(Parcel in) {
        this.startName = in.readString();
        this.endName = in.readString();
        this.startCity = in.readString();
        this.endCity = in.readString();
        this.transferCount = in.readInt();
        // Each step is rebuilt by BusPlanSetpModel's private Parcel constructor through its
        // CREATOR.
        this.plans = in.createTypedArrayList(BusPlanSetpModel.CREATOR);
        this.cityCode = in.readString();
        this.duration = in.readString();
        // readParcelable needs BusPath's class loader to resolve the class name that
        // writeParcelable recorded.
        this.busPath=in.readParcelable(BusPath.class.getClassLoader());
        this.startPoint=in.readParcelable(LatLonPoint.class.getClassLoader());
        this.endPoint=in.readParcelable(LatLonPoint.class.getClassLoader());
        this.price=in.readString();


    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startName);
        dest.writeString(this.endName);
        dest.writeString(this.startCity);
        dest.writeString(this.endCity);
        dest.writeInt(this.transferCount);
        // writeTypedList writes a count (-1 for null), then calls each step's writeToParcel
        // without recording class names.
        dest.writeTypedList(this.plans);
        dest.writeString(this.cityCode);
        dest.writeString(this.duration);
        dest.writeParcelable(busPath,flags);
        dest.writeParcelable(startPoint,flags);
        dest.writeParcelable(endPoint,flags);
        // Written last, so the reader takes price only after both points.
        dest.writeString(price);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BusTranslateModel> CREATOR = new Parcelable.Creator<BusTranslateModel>() {
        public BusTranslateModel createFromParcel(Parcel source) {
            return new BusTranslateModel(source);
        }

        public BusTranslateModel[] newArray(int size) {
            return new BusTranslateModel[size];
        }
    };
}
