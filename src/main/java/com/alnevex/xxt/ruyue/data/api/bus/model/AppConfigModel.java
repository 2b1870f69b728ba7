/*
 * A name and url pair parsed from the getAppConfig list; JSON keys the class does not know are
 * ignored. It is parcelable for passing between components. With no setters, it is read-only after
 * parsing.
 */
package com.alnevex.xxt.ruyue.data.api.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One app setting: a named link (the "h5.*" pages and texts).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigModel implements Parcelable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("url")
    private String url;

    @JsonCreator
    public AppConfigModel() {
    }

    /**
     * Reads name and then url, the order writeToParcel writes them. The two methods must stay in
     * step, or the values swap.
     */
    protected AppConfigModel(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    /**
     * Android's factory for rebuilding AppConfigModel from a Parcel. newArray lets typed arrays of
     * the model be created.
     */
    public static final Creator<AppConfigModel> CREATOR = new Creator<AppConfigModel>() {
        @Override
        public AppConfigModel createFromParcel(Parcel in) {
            return new AppConfigModel(in);
        }

        @Override
        public AppConfigModel[] newArray(int size) {
            return new AppConfigModel[size];
        }
    };
}
