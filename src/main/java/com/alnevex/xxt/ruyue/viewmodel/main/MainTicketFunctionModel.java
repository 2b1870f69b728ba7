/*
 * Holds one entry of the main screen's ticket function list and flattens it to and from a Parcel.
 * Its layout matches MainFunctionModel field for field, but the two classes share no code, so a
 * change to one does not reach the other.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * 主界面-票务功能列表选项
 */

public class MainTicketFunctionModel implements Parcelable {
    public String name;
    public int type;
    public String description;
    /**
     * icon holds a drawable resource ID and travels through the Parcel as an int.
     */
    @DrawableRes
    public int icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor, so a new field goes at the same
        // position in both.
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.icon);
    }

    public MainTicketFunctionModel() {
    }

    protected MainTicketFunctionModel(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.description = in.readString();
        this.icon = in.readInt();
    }

    public static final Parcelable.Creator<MainTicketFunctionModel> CREATOR = new Parcelable.Creator<MainTicketFunctionModel>() {
        @Override
        public MainTicketFunctionModel createFromParcel(Parcel source) {
            return new MainTicketFunctionModel(source);
        }

        @Override
        public MainTicketFunctionModel[] newArray(int size) {
            return new MainTicketFunctionModel[size];
        }
    };
}
