/*
 * Describes one nearby subway station with its name, id, coordinates, address and a string of line
 * ids, and parcels these fields in a fixed order.
 */
package com.alnevex.xxt.ruyue.viewmodel.subway;

import android.os.Parcel;
import android.os.Parcelable;

public class SubWayNearStationModel implements Parcelable {
    public String name;
    public int id;
    public double lat;
    public double lon;
    public String stationAddress;
    public String lineIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude and longitude are written as full doubles. The constructor below reads the same
        // six fields in this order, and changing one side alone would shift every later field.
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.stationAddress);
        dest.writeString(this.lineIds);
    }

    public SubWayNearStationModel() {
    }

    protected SubWayNearStationModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.stationAddress = in.readString();
        this.lineIds = in.readString();
    }

    public static final Creator<SubWayNearStationModel> CREATOR = new Creator<SubWayNearStationModel>() {
        @Override
        public SubWayNearStationModel createFromParcel(Parcel source) {
            return new SubWayNearStationModel(source);
        }

        @Override
        public SubWayNearStationModel[] newArray(int size) {
            return new SubWayNearStationModel[size];
        }
    };
}
