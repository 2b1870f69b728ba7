/*
 * Packs a list of DaqModel records into one request, serialized as a JSON array under the key list
 * and passed between components through a Parcel. The list is set only through the constructor or
 * the public field, and it is the only value the Parcel path writes and reads.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.service.daq.DaqModel;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SendOnlineQuery extends BaseQuery implements Parcelable {

    /**
     * Public and mutable; the query holds the caller's own list rather than a copy, so later
     * changes to that list show up in what gets sent.
     */
    @JsonProperty("list")
    public List<DaqModel> daqList;


    public SendOnlineQuery(List<DaqModel> daqList) {
        this.daqList = daqList;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(daqList);
    }

    /**
     * Starts from a fresh ArrayList because readList appends into the list it is given; the
     * DaqModel class loader lets the Parcel rebuild the stored elements.
     */
    protected SendOnlineQuery(Parcel in) {
        super(in);
        daqList = new ArrayList<>();
        in.readList(daqList, DaqModel.class.getClassLoader());
    }

    public static final Creator<SendOnlineQuery> CREATOR = new Creator<SendOnlineQuery>() {
        @Override
        public SendOnlineQuery createFromParcel(Parcel source) {
            return new SendOnlineQuery(source);
        }

        @Override
        public SendOnlineQuery[] newArray(int size) {
            return new SendOnlineQuery[size];
        }
    };

}
