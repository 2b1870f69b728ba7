/*
 * Holds a list of TravelScoreModel items and makes it parcelable. Jackson starts from the
 * package-private creator constructor with unknown keys ignored, and the list stays null until
 * something sets it.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTravelScoreRecordResult implements Parcelable {
    private List<TravelScoreModel> scoreRecords;

    @JsonCreator
    GetTravelScoreRecordResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(scoreRecords);
    }

    protected GetTravelScoreRecordResult(Parcel in) {
        // Rebuilt with TravelScoreModel.CREATOR to match the writeTypedList call, since the parcel
        // holds no class names. A null list written there reads back as null, not as an empty
        // list.
        scoreRecords = in.createTypedArrayList(TravelScoreModel.CREATOR);
    }

    public static final Creator<GetTravelScoreRecordResult> CREATOR = new Creator<GetTravelScoreRecordResult>() {
        @Override
        public GetTravelScoreRecordResult createFromParcel(Parcel in) {
            return new GetTravelScoreRecordResult(in);
        }

        @Override
        public GetTravelScoreRecordResult[] newArray(int size) {
            return new GetTravelScoreRecordResult[size];
        }
    };
}
