/*
 * Holds one water bus route for a route list and carries it between Android components as a
 * Parcelable. fromRouteResults copies the route id, name, start and end stations and direction out
 * of each API result into a new model, one per result and in the same order. writeToParcel and the
 * Parcel constructor must keep the same field order, because the strings are read back by
 * position.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetAllWaterBusRouteResult;

import java.util.ArrayList;
import java.util.List;

public class AllRouteItemModel implements Parcelable {
    /**
     * 航线ID
     */
    public String id;
    /**
     * 航线名称
     */
    public String name;
    /**
     * 起始站
     */
    public String startPier;
    /**
     * 结束站
     */
    public String endPier;
    /**
     * 航向
     */
    public String direction;


    public static ArrayList<AllRouteItemModel> fromRouteResults(List<GetAllWaterBusRouteResult> results) {
        ArrayList<AllRouteItemModel> models = new ArrayList<>();
        // A null or empty input gives an empty, mutable list rather than null, so callers can
        // iterate or add to the result without checks.
        if (results == null || results.size() == 0) {
            return models;
        }
        for (GetAllWaterBusRouteResult result : results) {
            AllRouteItemModel model = new AllRouteItemModel();
            model.name = result.getRouteName();
            model.id = result.getRouteId();
            model.startPier = result.getStartStation();
            model.endPier = result.getEndStation();
            model.direction = result.getDirection();
            models.add(model);
        }
        return models;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, startPier, endPier, direction must match the reads in the
        // Parcel constructor; a new field has to go at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.startPier);
        dest.writeString(this.endPier);
        dest.writeString(this.direction);
    }

    public AllRouteItemModel() {
    }

    protected AllRouteItemModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.startPier = in.readString();
        this.endPier = in.readString();
        this.direction = in.readString();
    }

    public static final Parcelable.Creator<AllRouteItemModel> CREATOR = new Parcelable.Creator<AllRouteItemModel>() {
        @Override
        public AllRouteItemModel createFromParcel(Parcel source) {
            return new AllRouteItemModel(source);
        }

        @Override
        public AllRouteItemModel[] newArray(int size) {
            return new AllRouteItemModel[size];
        }
    };
}
