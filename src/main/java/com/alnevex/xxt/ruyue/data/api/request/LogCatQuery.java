/*
 * Wraps one log string so it can be sent as JSON under the key log and passed through a Parcel. If
 * the log is never set it stays null, and NON_NULL then leaves the key out of the body.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LogCatQuery extends BaseQuery implements Parcelable {

    @JsonProperty("log")
    private String log;

    @JsonCreator
    public LogCatQuery() {
    }

    /**
     * The only way to fill log after the no-argument constructor; passing null removes the key
     * from the serialized JSON.
     */
    public void setLog(String log) {
        this.log = log;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.log);
    }

    /**
     * Reads only the log string, the single value writeToParcel writes, and does not pass the
     * Parcel to the BaseQuery constructor.
     */
    protected LogCatQuery(Parcel in) {
        this.log = in.readString();
    }

    public static final Creator<LogCatQuery> CREATOR = new Creator<LogCatQuery>() {
        @Override
        public LogCatQuery createFromParcel(Parcel source) {
            return new LogCatQuery(source);
        }

        @Override
        public LogCatQuery[] newArray(int size) {
            return new LogCatQuery[size];
        }
    };
}
