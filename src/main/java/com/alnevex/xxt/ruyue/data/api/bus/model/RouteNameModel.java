/*
 * Wraps a single route name so Jackson can read it from JSON and it can pass through a Parcel,
 * where its form is just that one string.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A route name in a forecast query.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteNameModel implements Parcelable {
    @JsonProperty("routeName")
    private String routeName;

    @JsonCreator
    public RouteNameModel() {
    }

    protected RouteNameModel(Parcel in) {
        // A null name, left by a missing JSON key, round-trips as null; any new field must be read
        // here in the same position writeToParcel writes it.
        routeName = in.readString();
    }

    public String getRouteName() {
        return routeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeName);
    }

    public static final Creator<RouteNameModel> CREATOR = new Creator<RouteNameModel>() {
        @Override
        public RouteNameModel createFromParcel(Parcel in) {
            return new RouteNameModel(in);
        }

        @Override
        public RouteNameModel[] newArray(int size) {
            return new RouteNameModel[size];
        }
    };
}
