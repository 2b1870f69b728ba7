/*
 * One step of a transit plan, parcelable so it can travel inside BusTranslateModel's plan list. It
 * holds names, direction, description, counts, time, two AMap points and a list of
 * BusTextItemModel entries. writeToParcel and the private Parcel constructor share an order that
 * differs from the declaration order. rawItems is never parcelled.
 */
package com.alnevex.xxt.ruyue.viewmodel.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusPlanSetpModel implements Parcelable {
    public int planType;
    public int lineCount;
    public String startName;
    public String endName;
    public String direction;
    public String description;
    public String planName;
    public int count;
    public int time;
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    /**
     * Created by the field initializer, which runs before the Parcel constructor body, so readList
     * has a non-null list to fill.
     */
    public List<BusTextItemModel> textItems = new ArrayList<>();
    /**
     * Not written to the parcel, so a rebuilt instance always starts with an empty list here.
     */
    public List<Object> rawItems = new ArrayList<>();

    public BusPlanSetpModel() {

    }

    /**
     * Reads in writeToParcel's exact order (planType, planName, lineCount, and so on); the order
     * differs from the field declarations.
     */
    private BusPlanSetpModel(Parcel in) {
        planType = in.readInt();
        planName = in.readString();
        lineCount = in.readInt();
        startName = in.readString();
        endName = in.readString();
        direction = in.readString();
        // readList appends into the existing empty list. The BusTextItemModel class loader
        // resolves the class names that writeList recorded for each element.
        in.readList(textItems, BusTextItemModel.class.getClassLoader());
        description = in.readString();
        startPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        count = in.readInt();
        time=in.readInt();

    }

    public static final Creator<BusPlanSetpModel> CREATOR = new Creator<BusPlanSetpModel>() {
        @Override
        public BusPlanSetpModel createFromParcel(Parcel in) {
            return new BusPlanSetpModel(in);
        }

        @Override
        public BusPlanSetpModel[] newArray(int size) {
            return new BusPlanSetpModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planType);
        dest.writeString(planName);
        dest.writeInt(lineCount);
        dest.writeString(startName);
        dest.writeString(endName);
        dest.writeString(direction);
        // writeList records each element's class along with its data, which is why the reader
        // supplies a class loader.
        dest.writeList(textItems);
        dest.writeString(description);
        dest.writeParcelable(startPoint, flags);
        dest.writeParcelable(endPoint, flags);
        dest.writeInt(count);
        dest.writeInt(time);

    }
}
