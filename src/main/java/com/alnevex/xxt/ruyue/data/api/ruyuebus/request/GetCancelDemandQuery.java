/*
 * Holds a uid, a did and a time for a BaseQuery-based JSON request, with Parcelable support. The
 * fields are private and have no accessors, so only the constructors set them, while Jackson still
 * serializes them through their @JsonProperty annotations.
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
public class GetCancelDemandQuery extends BaseQuery implements Parcelable {

    /**
     * Private but annotated, so Jackson includes it in the JSON under "uid"; a null value is left
     * out under NON_NULL.
     */
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("did")
    private String did;
    @JsonProperty("time")
    private String time;
    public GetCancelDemandQuery(String uid, String did, String time) {
        this.uid = uid;
        this.did = did;
        this.time = time;
    }

    public GetCancelDemandQuery() {

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes uid, did and time in the order the protected Parcel constructor expects.
        dest.writeString(this.uid);
        dest.writeString(this.did);
        dest.writeString(this.time);
    }

    /**
     * Lets BaseQuery read the Parcel but sets uid, did and time from the arguments.
     */
    public GetCancelDemandQuery(Parcel in ,String uid, String did, String time) {
        super(in);
        this.uid = uid;
        this.did = did;
        this.time = time;
    }

    protected GetCancelDemandQuery(Parcel in) {
        // BaseQuery(Parcel) runs first, and then the three Strings are read back in their write
        // order.
        super(in);
        this.uid = in.readString();
        this.did = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<GetCancelDemandQuery> CREATOR = new Parcelable.Creator<GetCancelDemandQuery>() {
        @Override
        public GetCancelDemandQuery createFromParcel(Parcel source) {
            return new GetCancelDemandQuery(source);
        }

        @Override
        public GetCancelDemandQuery[] newArray(int size) {
            return new GetCancelDemandQuery[size];
        }
    };
}
