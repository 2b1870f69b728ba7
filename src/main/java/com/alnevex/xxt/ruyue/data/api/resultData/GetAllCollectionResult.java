/*
 * Holds two lists parsed from the JSON keys "lrs" and "lss", made of RouteCollectionModel and
 * StationCollectionModel items, and makes them parcelable. Jackson builds it through the
 * package-private creator constructor and leaves a list null when its key is absent. Android
 * rebuilds it through CREATOR, which reads the route list before the station list, the same order
 * writeToParcel uses.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAllCollectionResult implements Parcelable {

    @JsonProperty("lrs")
    private List<RouteCollectionModel> routeCollections;

    @JsonProperty("lss")
    private List<StationCollectionModel> stationCollections;

    @JsonCreator
    GetAllCollectionResult() {}

    protected GetAllCollectionResult(Parcel in) {
        // Each list is recreated with its own model's CREATOR because writeTypedList stores no
        // class names. The two reads must therefore stay in this order.
        routeCollections = in.createTypedArrayList(RouteCollectionModel.CREATOR);
        stationCollections = in.createTypedArrayList(StationCollectionModel.CREATOR);
    }

    public static final Creator<GetAllCollectionResult> CREATOR = new Creator<GetAllCollectionResult>() {
        @Override
        public GetAllCollectionResult createFromParcel(Parcel in) {
            return new GetAllCollectionResult(in);
        }

        @Override
        public GetAllCollectionResult[] newArray(int size) {
            return new GetAllCollectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(routeCollections);
        dest.writeTypedList(stationCollections);
    }

    /**
     * Returns the list held by this object directly, not a copy, so changes made by a caller show
     * up here.
     */
    public List<RouteCollectionModel> getRouteCollections() {
        return routeCollections;
    }

    public List<StationCollectionModel> getStationCollections() {
        return stationCollections;
    }
}
