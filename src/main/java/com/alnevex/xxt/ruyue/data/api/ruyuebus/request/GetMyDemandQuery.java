/*
 * Request body holding a single user id, sent as the JSON key uid and parcelable for passing
 * between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMyDemandQuery extends BaseQuery implements Parcelable {
    @JsonProperty("uid")
    public String uid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
    }

    /**
     * The parcel goes to BaseQuery first, then uid is read as the one string that writeToParcel
     * writes.
     */
    protected GetMyDemandQuery(Parcel in) {
        super(in);
        this.uid = in.readString();
    }

    public static final Creator<GetMyDemandQuery> CREATOR = new Creator<GetMyDemandQuery>() {
        @Override
        public GetMyDemandQuery createFromParcel(Parcel source) {
            return new GetMyDemandQuery(source);
        }

        @Override
        public GetMyDemandQuery[] newArray(int size) {
            return new GetMyDemandQuery[size];
        }
    };

    /**
     * BaseQuery is initialised from the parcel, while uid comes from the argument rather than from
     * the parcel.
     */
    public GetMyDemandQuery(Parcel parcel,String uid)
    {
        super(parcel);
        this.uid=uid;
    }
    public GetMyDemandQuery(String uid)
    {
        super();
        this.uid=uid;
    }

    /**
     * This no-argument form leaves uid null, and the NON_NULL setting then drops it from the JSON
     * output.
     */
    public GetMyDemandQuery() {
    }
}
