/*
 * Wraps a single did as a BaseQuery-based JSON request and supports Parcelable transport, with a
 * public field and the JSON key fixed to "did".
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
public class GetDemandStationListQuery extends BaseQuery implements Parcelable {

    /**
     * Public and annotated; a null value is omitted from the JSON under NON_NULL.
     */
    @JsonProperty("did")
    public String did;

    public GetDemandStationListQuery(String did) {
        this.did = did;
    }

    public GetDemandStationListQuery() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes did alone, matching the single read in the Parcel constructor.
        dest.writeString(this.did);
    }

    /**
     * The Parcel is handed to BaseQuery, while did comes from the argument rather than the stream.
     */
    public GetDemandStationListQuery(Parcel in, String did) {
        super(in);
        this.did = did;
    }

    protected GetDemandStationListQuery(Parcel in) {
        // Unlike GetDemandDetailQuery, this passes the Parcel to BaseQuery first, then reads did
        // as the next String.
        super(in);
        this.did = in.readString();
    }

    public static final Parcelable.Creator<GetDemandStationListQuery> CREATOR = new Parcelable.Creator<GetDemandStationListQuery>() {
        @Override
        public GetDemandStationListQuery createFromParcel(Parcel source) {
            return new GetDemandStationListQuery(source);
        }

        @Override
        public GetDemandStationListQuery[] newArray(int size) {
            return new GetDemandStationListQuery[size];
        }
    };
}
