/*
 * Builds nearby-station rows from station records and a reference point, sorted from nearest to
 * farthest, and can be written to and rebuilt from a Parcel. fromStations converts each station's
 * coordinates, measures its distance and stores that as a whole-number string. sortByDistance then
 * orders the list by parsing those strings back.
 */
package com.alnevex.xxt.ruyue.viewmodel.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearStationModel implements Parcelable {
    public String stationId;
    public String stationName;
    public String latitude;
    public String longitude;
    public int sequence;
    public String distance;

    /**
     * latLng must be non-null; a null stationsModels gives an empty list and skips sorting.
     */
    public static List<NearStationModel> fromStations(List<StationsModel> stationsModels, LatLng latLng) {
        List<NearStationModel> nearStationModels = new ArrayList<>();
        if (stationsModels != null) {
            for (StationsModel model : stationsModels) {
                NearStationModel nearStationModel = new NearStationModel();
                // restoreLatLng takes longitude first. The converted point is only stored, while
                // the distance below is measured from the record's own latitude and longitude
                // parsed as floats.
                LatLng realLatlng = CoordinateConverter.restoreLatLng(Double.valueOf(model.getLongitude()),Double.valueOf(model.getLatitude()));
                nearStationModel.longitude = String.valueOf(realLatlng.longitude);
                nearStationModel.latitude = String.valueOf(realLatlng.latitude);
                nearStationModel.stationId = "" + model.getId();
                nearStationModel.stationName = model.getName();
                nearStationModel.sequence = model.getCode();

                LatLng mLatlng = new LatLng(latLng.latitude, latLng.longitude);
                float distance = AMapUtils.calculateLineDistance(mLatlng, new LatLng(Float.valueOf(model.getLatitude()), Float.valueOf(model.getLongitude())));
                // The distance is truncated to a whole number, e.g. 152.8 becomes "152", so
                // sortByDistance can parse it back as an Integer.
                nearStationModel.distance = "" + (int) distance;

                nearStationModels.add(nearStationModel);

            }

            sortByDistance(nearStationModels);
        }
        return nearStationModels;

    }

    /**
     * Sorts in place by ascending distance; Collections.sort is stable, so stations at equal
     * distance keep their input order.
     */
    private static void sortByDistance(List<NearStationModel> NearStationModels) {
        Collections.sort(NearStationModels, new Comparator<NearStationModel>() {
            public int compare(NearStationModel arg0, NearStationModel arg1) {
                return Integer.valueOf(arg0.distance).compareTo(Integer.valueOf(arg1.distance));
            }
        });
    }

    public NearStationModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(sequence);
        dest.writeString(distance);
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, name, latitude, longitude,
     * sequence, distance.
     */
    protected NearStationModel(Parcel in) {
        stationId = in.readString();
        stationName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        sequence = in.readInt();
        distance = in.readString();
    }

    public static final Creator<NearStationModel> CREATOR = new Creator<NearStationModel>() {
        @Override
        public NearStationModel createFromParcel(Parcel in) {
            return new NearStationModel(in);
        }

        @Override
        public NearStationModel[] newArray(int size) {
            return new NearStationModel[size];
        }
    };
}
