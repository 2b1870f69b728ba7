/*
 * One hot route as parsed by Jackson, with unknown keys ignored, holding an id, name, direction
 * and two end stations. It is parcelled as five strings in a fixed order. toRecommendModel
 * converts it into the RecommendModel used by the home recommendation.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;

/**
 * A hot bus route, offered as the home recommendation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotRouteModel implements Parcelable {
    @JsonProperty("routeId")
    private String routeId;
    @JsonProperty("routeName")
    private String routeName;
    @JsonProperty("direction")
    private String direction;
    @JsonProperty("startStation")
    private String startStation;
    @JsonProperty("endStation")
    private String endStation;

    @JsonCreator
    public HotRouteModel() {
    }

    /**
     * Reads five strings in the same order writeToParcel writes them: routeId, routeName,
     * direction, startStation, endStation. Any reorder silently swaps values, since every field is
     * a string.
     */
    protected HotRouteModel(Parcel in) {
        routeId = in.readString();
        routeName = in.readString();
        direction = in.readString();
        startStation = in.readString();
        endStation = in.readString();
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getDirection() {
        return direction;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    /**
     * Copies the fields straight into a new RecommendModel. routeId becomes id, routeName becomes
     * name, direction stays direction, and endStation becomes destination. startStation is not
     * carried over. A null route throws NullPointerException at the first field access.
     */
    public static RecommendModel toRecommendModel(HotRouteModel route) {
        RecommendModel model = new RecommendModel();
        model.id = route.routeId;
        model.name = route.routeName;
        model.direction = route.direction;
        model.destination = route.endStation;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(routeName);
        dest.writeString(direction);
        dest.writeString(startStation);
        dest.writeString(endStation);
    }

    /**
     * Android rebuilds HotRouteModel from a Parcel through this CREATOR. newArray builds typed
     * arrays of the model.
     */
    public static final Creator<HotRouteModel> CREATOR = new Creator<HotRouteModel>() {
        @Override
        public HotRouteModel createFromParcel(Parcel in) {
            return new HotRouteModel(in);
        }

        @Override
        public HotRouteModel[] newArray(int size) {
            return new HotRouteModel[size];
        }
    };
}
