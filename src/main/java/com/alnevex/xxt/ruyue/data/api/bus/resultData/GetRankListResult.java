/*
 * Holds a ranking response from the keys "rankList" and "current": a list of RankListItemModel
 * entries and one CurrentModel entry, each with a getter. The single entry is parceled with
 * writeParcelable and the list as a typed list, in that order. NON_NULL drops null values when
 * Jackson writes this object back to JSON.
 */
package com.alnevex.xxt.ruyue.data.api.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.bus.model.CurrentModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.RankListItemModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetRankListResult implements Parcelable {


    @JsonProperty("rankList")
    private List<RankListItemModel> rankList;

    public CurrentModel getCurrent() {
        return current;
    }

    /**
     * Returns the field itself, so the result is null when the JSON carried no "rankList" key or
     * an explicit null.
     */
    public List<RankListItemModel> getRankList() {
        return rankList;
    }

    @JsonProperty("current")
    private CurrentModel current;

    @JsonCreator
    GetRankListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // current is written before rankList, the reverse of their declaration order. The Parcel
        // constructor follows this write order, not the declaration order.
        dest.writeParcelable(this.current, flags);
        dest.writeTypedList(this.rankList);
    }

    protected GetRankListResult(Parcel in) {
        // CurrentModel's class loader lets readParcelable find the class whose name
        // writeParcelable stored. A null current is read back as null.
        this.current = in.readParcelable(CurrentModel.class.getClassLoader());
        this.rankList = in.createTypedArrayList(RankListItemModel.CREATOR);
    }

    public static final Creator<GetRankListResult> CREATOR = new Creator<GetRankListResult>() {
        @Override
        public GetRankListResult createFromParcel(Parcel source) {
            return new GetRankListResult(source);
        }

        @Override
        public GetRankListResult[] newArray(int size) {
            return new GetRankListResult[size];
        }
    };
}
