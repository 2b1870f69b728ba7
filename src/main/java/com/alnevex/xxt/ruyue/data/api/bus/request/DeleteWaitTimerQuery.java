/*
 * Request holding one id, tid, for a waiting timer to delete; Jackson writes it as JSON and it can
 * be parceled between Android components.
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
public class DeleteWaitTimerQuery extends BaseQuery implements Parcelable {
    /**
     * A null tid is omitted from the JSON because of NON_NULL on the class.
     */
    @JsonProperty("tid")
    private String tid;

    @JsonCreator
    DeleteWaitTimerQuery() {
    }

    /**
     * Keeps the given id as is, with no validation.
     */
    public DeleteWaitTimerQuery(String tid) {
        this.tid = tid;
    }

    protected DeleteWaitTimerQuery(Parcel in) {
        super(in);
        this.tid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single string that the Parcel constructor reads after the BaseQuery part.
        dest.writeString(this.tid);
    }

    /**
     * Required by Parcelable; newArray leaves every slot null.
     */
    public static final Creator<DeleteWaitTimerQuery> CREATOR = new Creator<DeleteWaitTimerQuery>() {
        @Override
        public DeleteWaitTimerQuery createFromParcel(Parcel source) {
            return new DeleteWaitTimerQuery(source);
        }

        @Override
        public DeleteWaitTimerQuery[] newArray(int size) {
            return new DeleteWaitTimerQuery[size];
        }
    };
}
