/*
 * Turns route-and-direction ship results into flat map markers, one per ship, each holding the
 * ship id and its coordinates as strings. fromRouteAndDirection walks every result and appends its
 * forward ships and then its back ships to a single list, so a marker does not record which
 * direction its ship belongs to.
 */
package com.alnevex.xxt.ruyue.viewmodel.waterbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.waterbus.model.ShipModel;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteAndDirectionResult;

import java.util.ArrayList;
import java.util.List;

public class WaterShipMapModel implements Parcelable {
    public String id;
    public String lng;
    public String lat;

    public static List<WaterShipMapModel> fromRouteAndDirection(List<GetByRouteAndDirectionResult> results) {
        List<WaterShipMapModel> shipMaps = new ArrayList<>();
        if (results == null || results.size() == 0) {
            return shipMaps;
        }
        // Output goes result by result, forward list first: with R1 (2 forward, 0 back) and R2 (1
        // forward, 3 back) the list holds R1's 2 ships, then R2's 1 forward and 3 back, 6 in all.
        for (GetByRouteAndDirectionResult result : results) {
            // Both ship lists are read without a null check, so each result must supply them.
            List<ShipModel> shipModels= result.getShipList();
            for (int i = 0; i < shipModels.size(); i++) {
                ShipModel shipModel = shipModels.get(i);
                WaterShipMapModel shipMap = new WaterShipMapModel();
                shipMap.id = shipModel.getShip_id();
                shipMap.lat = shipModel.getLatitude();
                shipMap.lng = shipModel.getLongitude();
                shipMaps.add(shipMap);
            }
            List<ShipModel> shipModels2= result.getBackShipList();
            for (int i = 0; i < shipModels2.size(); i++) {
                ShipModel shipModel = shipModels2.get(i);
                WaterShipMapModel shipMap = new WaterShipMapModel();
                shipMap.id = shipModel.getShip_id();
                shipMap.lat = shipModel.getLatitude();
                shipMap.lng = shipModel.getLongitude();
                shipMaps.add(shipMap);
            }
        }
        return shipMaps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, lng, lat is both the write order and the read order.
        dest.writeString(this.id);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    public WaterShipMapModel() {
    }

    protected WaterShipMapModel(Parcel in) {
        this.id = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    public static final Parcelable.Creator<WaterShipMapModel> CREATOR = new Parcelable.Creator<WaterShipMapModel>() {
        @Override
        public WaterShipMapModel createFromParcel(Parcel source) {
            return new WaterShipMapModel(source);
        }

        @Override
        public WaterShipMapModel[] newArray(int size) {
            return new WaterShipMapModel[size];
        }
    };
}
