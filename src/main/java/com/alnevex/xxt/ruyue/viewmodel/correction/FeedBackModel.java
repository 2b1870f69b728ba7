/*
 * Holds one selectable feedback option for trip-error reporting, built from server results by
 * fromResults and passed between Android components as a Parcelable; the parcel constructor reads
 * id, name and isSelect in the same order that writeToParcel writes them.
 */
package com.alnevex.xxt.ruyue.viewmodel.correction;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次纠错反馈内容model
 */

public class FeedBackModel implements Parcelable {
    public String id;
    public String name;
    /**
     * Selection flag for the UI; fromResults always starts it as false, and it travels through the
     * parcel as a single byte.
     */
    public boolean isSelect;

    public static List<FeedBackModel> fromResults(ArrayList<GetFeedBackResult> results) {
        List<FeedBackModel> models = new ArrayList<>();
        // A null or empty input gives an empty, non-null list, so callers need no null check on
        // the result.
        if (results != null && results.size() > 0) {
            FeedBackModel model;
            for (GetFeedBackResult result : results) {
                model = new FeedBackModel();
                model.isSelect = false;
                model.id = result.getId();
                model.name = result.getName();
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public FeedBackModel() {
    }

    protected FeedBackModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written in writeToParcel.
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedBackModel> CREATOR = new Parcelable.Creator<FeedBackModel>() {
        @Override
        public FeedBackModel createFromParcel(Parcel source) {
            return new FeedBackModel(source);
        }

        @Override
        public FeedBackModel[] newArray(int size) {
            return new FeedBackModel[size];
        }
    };
}
