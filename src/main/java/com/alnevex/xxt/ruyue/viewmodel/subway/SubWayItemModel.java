/*
 * Represents one subway line row for display and parcels it. fromLineItems builds the rows from
 * line data: each row gets a 1-based position number, the line's name and id, and two display
 * strings with each direction's terminus and service hours. In the rows it builds, location,
 * distance and both run flags keep their defaults (null, 0, false). All fields, including the
 * nested LatLonPoint, round-trip through the Parcel in one fixed order.
 */
package com.alnevex.xxt.ruyue.viewmodel.subway;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineItemModel;

import java.util.ArrayList;
import java.util.List;

public class SubWayItemModel implements Parcelable {

    public String number;
    public String name;
    public int id;
    public String firstDirection;
    public String secondDirection;
    public LatLonPoint location;
    public double distance;
    public boolean isFirstRun = false;
    public boolean isLastRun = false;

    /**
     * A null input is treated as an empty list, so the result is never null.
     */
    public static List<SubWayItemModel> fromLineItems(List<SubWayLineItemModel> lineItemModels) {

        if (lineItemModels == null)
            lineItemModels = new ArrayList<>();

        List<SubWayItemModel> itemModels = new ArrayList<>();

        for (int i = 0; i < lineItemModels.size(); i++) {
            SubWayLineItemModel lineItemModel = lineItemModels.get(i);
            SubWayItemModel subWayItemModel = new SubWayItemModel();
            subWayItemModel.name = lineItemModel.getName();
            // The position in the input list plus one, as text, so the third item gets number "3".
            subWayItemModel.number = String.valueOf(i + 1);
            subWayItemModel.id = lineItemModel.getId();
            // Built as the prefix, the direction, a space, then the start and end times joined by
            // a dash. Direction "X" with times "06:00" and "22:30" gives "开往：X 06:00—22:30".
            subWayItemModel.firstDirection = "开往："
                    + lineItemModel.getDirection1() + " "
                    + lineItemModel.getStartTime1() + "—" + lineItemModel.getEndTime1();
            subWayItemModel.secondDirection = "开往："
                    + lineItemModel.getDirection2() + " "
                    + lineItemModel.getStartTime2() + "—" + lineItemModel.getEndTime2();

            itemModels.add(subWayItemModel);
        }
        return itemModels;
    }

    public SubWayItemModel() {
    }

    protected SubWayItemModel(Parcel in) {
        this.number = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.firstDirection = in.readString();
        this.secondDirection = in.readString();
        this.location = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.distance = in.readDouble();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isFirstRun = in.readByte() != 0;
        this.isLastRun = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.firstDirection);
        dest.writeString(this.secondDirection);
        dest.writeParcelable(this.location, flags);
        dest.writeDouble(this.distance);
        dest.writeByte(this.isFirstRun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastRun ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<SubWayItemModel> CREATOR = new Parcelable.Creator<SubWayItemModel>() {
        @Override
        public SubWayItemModel createFromParcel(Parcel source) {
            return new SubWayItemModel(source);
        }

        @Override
        public SubWayItemModel[] newArray(int size) {
            return new SubWayItemModel[size];
        }
    };
}
