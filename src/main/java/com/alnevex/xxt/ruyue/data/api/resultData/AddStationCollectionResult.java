/*
 * Carries the integer found under the JSON key "cid" in the reply to adding a station collection,
 * in a form Android can parcel. Jackson uses the package-private creator constructor and skips
 * unknown keys. Parceling writes and reads exactly one int, so the two sides stay in step.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddStationCollectionResult implements Parcelable {

    /**
     * An absent "cid" leaves the default 0, which callers cannot tell apart from a real id of 0.
     */
    @JsonProperty("cid")
    private int id;

    @JsonCreator
    AddStationCollectionResult() {}

    protected AddStationCollectionResult(Parcel in) {
        id = in.readInt();
    }

    public static final Creator<AddStationCollectionResult> CREATOR = new Creator<AddStationCollectionResult>() {
        @Override
        public AddStationCollectionResult createFromParcel(Parcel in) {
            return new AddStationCollectionResult(in);
        }

        @Override
        public AddStationCollectionResult[] newArray(int size) {
            return new AddStationCollectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    public int getId() {
        return id;
    }
}
