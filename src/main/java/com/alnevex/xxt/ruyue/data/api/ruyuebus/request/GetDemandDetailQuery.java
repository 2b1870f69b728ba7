/*
 * Carries a single did for a BaseQuery-based JSON request and can travel in a Parcel. Its Parcel
 * constructor differs from those of its neighbours: it passes nothing to the superclass.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDemandDetailQuery extends BaseQuery implements Parcelable {

    /**
     * The only way to set did outside Jackson and parceling, since the field is private and has no
     * setter.
     */
    public GetDemandDetailQuery(String did) {
        this.did = did;
    }

    public GetDemandDetailQuery() {

    }

    /**
     * Declared after the constructors; Java field order within the class does not affect when it
     * is initialised, and Jackson finds it through the annotation.
     */
    @JsonProperty("did")
    private String did;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes did as the sole value, and the Parcel constructor reads it back.
        dest.writeString(this.did);
    }

    /**
     * Calls no BaseQuery(Parcel) constructor, so the implicit no-argument superclass constructor
     * runs, and did is read as the first String in the stream.
     */
    protected GetDemandDetailQuery(Parcel in) {
        this.did = in.readString();
    }

    public static final Parcelable.Creator<GetDemandDetailQuery> CREATOR = new Parcelable.Creator<GetDemandDetailQuery>() {
        @Override
        public GetDemandDetailQuery createFromParcel(Parcel source) {
            return new GetDemandDetailQuery(source);
        }

        @Override
        public GetDemandDetailQuery[] newArray(int size) {
            return new GetDemandDetailQuery[size];
        }
    };
}
