/*
 * Holds two lists of ShipModel entries that Jackson decodes from the keys bl and bbl, and passes
 * them between Android components as a Parcelable. The Parcel constructor rebuilds both lists
 * through ShipModel.CREATOR, so ShipModel must itself be Parcelable.
 */
package com.alnevex.xxt.ruyue.data.api.waterbus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.waterbus.model.ShipModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetByRouteAndDirectionResult implements Parcelable{

    @JsonProperty("bbl")
    private List<ShipModel> backShipList;

    @JsonProperty("bl")
    private List<ShipModel> shipList;

    public List<ShipModel> getShipList() {
        return shipList;
    }

    public List<ShipModel> getBackShipList() {
        return backShipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // shipList is written before backShipList, unlike the field order, and the Parcel
        // constructor reads them in this same order; a null list comes back as null.
        dest.writeTypedList(this.shipList);
        dest.writeTypedList(this.backShipList);
    }

    /**
     * Jackson uses this no-argument constructor before setting the annotated fields.
     */
    public GetByRouteAndDirectionResult() {
    }

    protected GetByRouteAndDirectionResult(Parcel in) {
        this.shipList = in.createTypedArrayList(ShipModel.CREATOR);
        this.backShipList = in.createTypedArrayList(ShipModel.CREATOR);
    }

    public static final Creator<GetByRouteAndDirectionResult> CREATOR = new Creator<GetByRouteAndDirectionResult>() {
        @Override
        public GetByRouteAndDirectionResult createFromParcel(Parcel source) {
            return new GetByRouteAndDirectionResult(source);
        }

        @Override
        public GetByRouteAndDirectionResult[] newArray(int size) {
            return new GetByRouteAndDirectionResult[size];
        }
    };
}
