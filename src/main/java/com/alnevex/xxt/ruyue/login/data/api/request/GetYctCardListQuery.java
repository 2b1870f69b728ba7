/*
 * Request body holding one user uuid, which Jackson serialises to JSON and Android passes between
 * components as a Parcelable. That single string is the whole parceled state.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetYctCardListQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * Jackson creates instances through this no-argument constructor and then sets uuid directly
     * on the annotated private field.
     */
    @JsonCreator
    GetYctCardListQuery() {
    }

    public GetYctCardListQuery(String uuid) {
        this.uuid = uuid;
    }


    public static final Creator<GetYctCardListQuery> CREATOR = new Creator<GetYctCardListQuery>() {

        @Override
        public GetYctCardListQuery createFromParcel(Parcel source) {
            return new GetYctCardListQuery(source);
        }

        @Override
        public GetYctCardListQuery[] newArray(int size) {
            return new GetYctCardListQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
    }

    /**
     * Reads back the single string that writeToParcel writes, so a null uuid comes back as null.
     */
    protected GetYctCardListQuery(Parcel in) {
        this.uuid = in.readString();
    }
}
