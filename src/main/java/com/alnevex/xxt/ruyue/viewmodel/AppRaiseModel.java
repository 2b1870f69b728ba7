/*
 * Bundles a list of feedback results with a route name, a route id and five extra strings, so they
 * can be sent as one Parcelable. The constructor stores what it is given without checking it. The
 * parcel reads the fields back in the same order they were written.
 */
package com.alnevex.xxt.ruyue.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;

import java.util.ArrayList;

public class AppRaiseModel implements Parcelable{

    public ArrayList<GetFeedBackResult> feedbacks;
    public String routename;
    public String routeid;
    public String extraA;
    public String extraB;
    public String extraC;
    public String extraD;
    public String extraE;
    /**
     * Keeps the list reference it is given, so later changes made by the caller show up here.
     */
    public AppRaiseModel(ArrayList<GetFeedBackResult> feedbacks, String routename, String routeid, String extraA, String extraB, String extraC, String extraD, String extraE) {
        this.feedbacks = feedbacks;
        this.routename = routename;
        this.routeid = routeid;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.extraD = extraD;
        this.extraE = extraE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is written first, one element at a time through each element's own
        // writeToParcel. A null list is recorded as null.
        dest.writeTypedList(this.feedbacks);
        dest.writeString(this.routename);
        dest.writeString(this.routeid);
        dest.writeString(this.extraA);
        dest.writeString(this.extraB);
        dest.writeString(this.extraC);
        dest.writeString(this.extraD);
        dest.writeString(this.extraE);
    }

    /**
     * Must read in the same order as writeToParcel: the list first, then the seven strings.
     * createTypedArrayList rebuilds each element with GetFeedBackResult.CREATOR and returns null
     * when a null list was written.
     */
    protected AppRaiseModel(Parcel in) {
        this.feedbacks = in.createTypedArrayList(GetFeedBackResult.CREATOR);
        this.routename = in.readString();
        this.routeid = in.readString();
        this.extraA = in.readString();
        this.extraB = in.readString();
        this.extraC = in.readString();
        this.extraD = in.readString();
        this.extraE = in.readString();
    }

    public static final Parcelable.Creator<AppRaiseModel> CREATOR = new Parcelable.Creator<AppRaiseModel>() {
        @Override
        public AppRaiseModel createFromParcel(Parcel source) {
            return new AppRaiseModel(source);
        }

        @Override
        public AppRaiseModel[] newArray(int size) {
            return new AppRaiseModel[size];
        }
    };
}
