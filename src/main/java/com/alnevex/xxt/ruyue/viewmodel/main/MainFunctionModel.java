/*
 * Holds one entry of the main screen's function list (name, numeric type, description and a
 * drawable icon) and flattens it to and from a Parcel so it can be passed between Android
 * components.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * 主界面-功能列表选项
 */

public class MainFunctionModel implements Parcelable {
    public String name;
    public int type;
    public String description;
    /**
     * icon holds a drawable resource ID, so it is parcelled as a plain int.
     */
    @DrawableRes
    public int icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them: name, type,
        // description, icon.
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.icon);
    }

    public MainFunctionModel() {
    }

    protected MainFunctionModel(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.description = in.readString();
        this.icon = in.readInt();
    }

    public static final Parcelable.Creator<MainFunctionModel> CREATOR = new Parcelable.Creator<MainFunctionModel>() {
        @Override
        public MainFunctionModel createFromParcel(Parcel source) {
            return new MainFunctionModel(source);
        }

        @Override
        public MainFunctionModel[] newArray(int size) {
            return new MainFunctionModel[size];
        }
    };
}
