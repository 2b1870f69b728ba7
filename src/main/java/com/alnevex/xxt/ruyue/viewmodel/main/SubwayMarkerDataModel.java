/*
 * Builds subway line markers from line name records and carries some of their fields through a
 * Parcel. fromSubwayLines maps each SubWayLineNameModel to one marker and returns them in a list
 * typed to the MarkerDataModel base.
 */
package com.alnevex.xxt.ruyue.viewmodel.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.SubWayLineNameModel;

import java.util.ArrayList;
import java.util.List;

public class SubwayMarkerDataModel extends MarkerDataModel implements Parcelable {

    public String lineCode;
    public String shortName;
    /**
     * This field hides the inherited MarkerDataModel.id, so code holding the object as a
     * MarkerDataModel reads the base field, not this one.
     */
    public String id;

    /**
     * A null or empty input gives an empty list; otherwise there is one marker per line, in input
     * order.
     */
    public static List<MarkerDataModel> fromSubwayLines(List<SubWayLineNameModel> subways) {
        List<MarkerDataModel> results = new ArrayList<>();
        if (subways != null && subways.size() > 0) {
            for (SubWayLineNameModel line : subways) {
                SubwayMarkerDataModel subwayMarkerDataModel = new SubwayMarkerDataModel();
                // The line ID goes into both the subclass id and, through the cast on the next
                // line, the hidden base id, so either view of the object sees it.
                subwayMarkerDataModel.id = line.getLineId();
                ((MarkerDataModel) subwayMarkerDataModel).id = subwayMarkerDataModel.id;
                subwayMarkerDataModel.name = line.getLineName();
                subwayMarkerDataModel.lineCode = line.getEnglishName();
                subwayMarkerDataModel.shortName = line.getSname();
                // The caption joins the short name and the line code with a hyphen; for example,
                // "L1" and "Line1" give "L1-Line1".
                subwayMarkerDataModel.des = subwayMarkerDataModel.shortName + "-" + subwayMarkerDataModel.lineCode;
                results.add(subwayMarkerDataModel);
            }
        }
        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes lineCode, shortName and the subclass id, which the Parcel constructor reads back
        // in this order; inherited fields are not written to the parcel.
        dest.writeString(this.lineCode);
        dest.writeString(this.shortName);
        dest.writeString(this.id);
    }

    public SubwayMarkerDataModel() {
    }

    protected SubwayMarkerDataModel(Parcel in) {
        this.lineCode = in.readString();
        this.shortName = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<SubwayMarkerDataModel> CREATOR = new Parcelable.Creator<SubwayMarkerDataModel>() {
        @Override
        public SubwayMarkerDataModel createFromParcel(Parcel source) {
            return new SubwayMarkerDataModel(source);
        }

        @Override
        public SubwayMarkerDataModel[] newArray(int size) {
            return new SubwayMarkerDataModel[size];
        }
    };
}
