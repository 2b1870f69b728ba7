/*
 * Represents one leaderboard row with a rank number, category, name, phone, value and extra. Rows
 * are built from list items by fromListItems, and the class is Parcelable so GreenTravelModel can
 * carry lists of it.
 */
package com.alnevex.xxt.ruyue.viewmodel.greentravel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.RankListItemModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankingModel implements Parcelable {
    /**
     * Rank position, sent through the parcel as an int; it is 0 for a new instance.
     */
    public int number;
    public String category;
    public String name;
    public String phone;
    public String value;
    public String extra;

    /**
     * Returns an empty, non-null list when items is null or empty. Otherwise it builds one
     * RankingModel per item in the same order, copying phone, name, category, value and extra as
     * given.
     */
    public static ArrayList<RankingModel> fromListItems(List<RankListItemModel> items) {
        ArrayList<RankingModel> rankings = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (items == null || items.size() <= 0) {
            return rankings;
        }
        RankingModel ranking;
        for (RankListItemModel item : items) {
            ranking = new RankingModel();
            ranking.phone = item.getTel();
            ranking.name = item.getName();//姓名
            ranking.category = item.getCategory();
            ranking.value = item.getValue();
            ranking.extra = item.getExtra();
            rankings.add(ranking);
        }
        return rankings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // number goes first as an int, followed by the five strings; the parcel constructor reads
        // them back in this same order.
        dest.writeInt(this.number);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.value);
        dest.writeString(this.extra);
    }

    public RankingModel() {
    }

    protected RankingModel(Parcel in) {
        this.number = in.readInt();
        this.category = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.value = in.readString();
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<RankingModel> CREATOR = new Parcelable.Creator<RankingModel>() {
        @Override
        public RankingModel createFromParcel(Parcel source) {
            return new RankingModel(source);
        }

        @Override
        public RankingModel[] newArray(int size) {
            return new RankingModel[size];
        }
    };
}
