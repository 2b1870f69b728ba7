/*
 * Request holding a single id, tid, that names the timed alert to delete; it is sent as JSON and
 * can be parceled between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeleteTimerAlertQuery extends BaseQuery implements Parcelable {
    /**
     * With NON_NULL, a null tid is left out of the JSON entirely instead of being sent as null.
     */
    @JsonProperty("tid")
    private String tid;

    @JsonCreator
    DeleteTimerAlertQuery() {
    }

    /**
     * Stores the id unchecked; an empty string is still serialized.
     */
    public DeleteTimerAlertQuery(String tid) {
        this.tid = tid;
    }

    protected DeleteTimerAlertQuery(Parcel in) {
        super(in);
        this.tid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, and the Parcel constructor reads it back after handing the
        // parcel to BaseQuery.
        dest.writeString(this.tid);
    }

    /**
     * Android uses this field to recreate the query from a parcel.
     */
    public static final Creator<DeleteTimerAlertQuery> CREATOR = new Creator<DeleteTimerAlertQuery>() {
        @Override
        public DeleteTimerAlertQuery createFromParcel(Parcel source) {
            return new DeleteTimerAlertQuery(source);
        }

        @Override
        public DeleteTimerAlertQuery[] newArray(int size) {
            return new DeleteTimerAlertQuery[size];
        }
    };
}
