/*
 * Request body that carries three strings, index, count and cmp, which Jackson writes to JSON
 * under those same keys, and that can also be passed between Android components as a Parcelable.
 * Values arrive through the constructors or setters. writeToParcel writes the three strings in a
 * fixed order, and the Parcel constructor reads them back in that order after handing the parcel
 * to BaseQuery.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Unknown JSON keys are skipped on reading and null fields are left out on writing, so a query
 * built with the two-argument constructor sends no cmp key.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetHotDemandQuery extends BaseQuery implements Parcelable{
    @JsonProperty("index")
    private String index;
    @JsonProperty("count")
    private String count;
    @JsonProperty("cmp")
    private String cmp;

    public GetHotDemandQuery(String index, String count) {
        this.index = index;
        this.count = count;
    }

    public GetHotDemandQuery(String index, String count, String cmp) {
        this.index = index;
        this.count = count;
        this.cmp = cmp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only this class's three fields are written, in the order index, count, cmp. Any change to
     * this order needs the same change in the Parcel constructor, because the reads are
     * positional.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.index);
        dest.writeString(this.count);
        dest.writeString(this.cmp);
    }

    protected GetHotDemandQuery(Parcel in) {
        super(in);
        this.index = in.readString();
        this.count = in.readString();
        this.cmp = in.readString();
    }

    /**
     * BaseQuery reads its state from the parcel, but index, count and cmp come from the arguments
     * instead of the parcel.
     */
    public GetHotDemandQuery(Parcel in, String index, String count, String cmp) {
        super(in);
        this.index= index;
        this.count = count;
        this.cmp = cmp;
    }

    public GetHotDemandQuery(Parcel parcel,String index,String count)
    {
        super(parcel);
        this.index=index;
        this.count=count;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public static Creator<GetHotDemandQuery> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<GetHotDemandQuery> CREATOR = new Creator<GetHotDemandQuery>() {
        @Override
        public GetHotDemandQuery createFromParcel(Parcel source) {
            return new GetHotDemandQuery(source);
        }

        @Override
        public GetHotDemandQuery[] newArray(int size) {
            return new GetHotDemandQuery[size];
        }
    };
}
