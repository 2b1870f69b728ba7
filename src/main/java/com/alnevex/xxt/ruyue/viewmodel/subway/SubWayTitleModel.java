/*
 * Holds a title, an id and a subtitle for one subway heading and parcels them. writeToParcel and
 * the Parcel constructor use the same order: title, id, subtitle.
 */
package com.alnevex.xxt.ruyue.viewmodel.subway;

import android.os.Parcel;
import android.os.Parcelable;

public class SubWayTitleModel implements Parcelable {

    public String title;
    public int id;
    public String subtitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeString(this.subtitle);
    }

    public SubWayTitleModel() {
    }

    /**
     * Parcel values carry no field names, so reading out of order would put the subtitle into
     * title or misread the id.
     */
    protected SubWayTitleModel(Parcel in) {
        this.title = in.readString();
        this.id = in.readInt();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<SubWayTitleModel> CREATOR = new Parcelable.Creator<SubWayTitleModel>() {
        @Override
        public SubWayTitleModel createFromParcel(Parcel source) {
            return new SubWayTitleModel(source);
        }

        @Override
        public SubWayTitleModel[] newArray(int size) {
            return new SubWayTitleModel[size];
        }
    };
}
