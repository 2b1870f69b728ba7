/*
 * Holds a green-travel summary for one date range and travel mode: carbon, distance and points, a
 * list of ranking entries, a total with its unit, and per-type statistics. It is Parcelable, so it
 * can go into an Intent or Bundle. The nested RankingModel and StatisticsModel lists are written
 * with writeTypedList and rebuilt with each class's CREATOR.
 */
package com.alnevex.xxt.ruyue.viewmodel.greentravel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 环保出行
 */

public class GreenTravelModel implements Parcelable {
    public String startDate;
    public String endDate;
    public String mode;
    public String carbon;
    public String distance;

    public String points;
    public ArrayList<RankingModel> rankings;//排行摘要

    public String total;
    public String unit;
    public ArrayList<StatisticsModel> statistics;//每种类型出行方式统计摘要

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.mode);
        dest.writeString(this.carbon);
        dest.writeString(this.distance);
        dest.writeString(this.points);
        // writeTypedList also accepts a null list, and createTypedArrayList reads that back as
        // null, so a missing list stays null instead of becoming empty.
        dest.writeTypedList(this.rankings);
        dest.writeString(this.total);
        dest.writeString(this.unit);
        dest.writeTypedList(this.statistics);
    }

    public GreenTravelModel() {
    }

    /**
     * Reads strings and lists in the exact order writeToParcel writes them. Adding a field means
     * adding it at the same position in both methods.
     */
    protected GreenTravelModel(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.mode = in.readString();
        this.carbon = in.readString();
        this.distance = in.readString();
        this.points = in.readString();
        this.rankings = in.createTypedArrayList(RankingModel.CREATOR);
        this.total = in.readString();
        this.unit = in.readString();
        this.statistics = in.createTypedArrayList(StatisticsModel.CREATOR);
    }

    public static final Parcelable.Creator<GreenTravelModel> CREATOR = new Parcelable.Creator<GreenTravelModel>() {
        @Override
        public GreenTravelModel createFromParcel(Parcel source) {
            return new GreenTravelModel(source);
        }

        @Override
        public GreenTravelModel[] newArray(int size) {
            return new GreenTravelModel[size];
        }
    };
}
