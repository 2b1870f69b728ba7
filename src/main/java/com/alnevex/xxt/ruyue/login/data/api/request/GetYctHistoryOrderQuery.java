/*
 * Request body pairing a user uuid with a card number, serialised to JSON by Jackson and passed
 * between Android components as a Parcelable.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetYctHistoryOrderQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("cardNum")
    private String cardNum;

    public GetYctHistoryOrderQuery(String uuid, String cardNum) {
        this.uuid = uuid;
        this.cardNum = cardNum;
    }

    /**
     * No-argument constructor for Jackson, which then fills both annotated private fields
     * directly.
     */
    @JsonCreator
    GetYctHistoryOrderQuery() {
    }

    public static final Creator<GetYctHistoryOrderQuery> CREATOR = new Creator<GetYctHistoryOrderQuery>() {

        @Override
        public GetYctHistoryOrderQuery createFromParcel(Parcel source) {
            return new GetYctHistoryOrderQuery(source);
        }

        @Override
        public GetYctHistoryOrderQuery[] newArray(int size) {
            return new GetYctHistoryOrderQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uuid first and cardNum second. The Parcel constructor below must read them in the
     * same order, or the two values would come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.cardNum);
    }

    /**
     * Mirrors writeToParcel by reading uuid first and cardNum second.
     */
    protected GetYctHistoryOrderQuery(Parcel in) {
        this.uuid = in.readString();
        this.cardNum = in.readString();
    }
}
