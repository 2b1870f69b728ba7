/*
 * Request body carrying one uuid, sent under the JSON key "uuid", to fetch bus timer alerts, and
 * parcelable for Android. It is built by the public constructor, by Jackson through the
 * package-private creator, or from a Parcel via CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Description : 获取班车定时提醒的查询实体
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTimerAlertQuery extends BaseQuery implements Parcelable {
    /**
     * A null uuid is dropped from the JSON by NON_NULL, so the request then has no uuid key.
     */
    @JsonProperty("uuid")
    private String uuid;

    @JsonCreator
    GetTimerAlertQuery() {
    }

    public GetTimerAlertQuery(String uuid) {
        this.uuid = uuid;
    }

    protected GetTimerAlertQuery(Parcel in) {
        super(in);
        // Read after BaseQuery's constructor has taken the Parcel, as the single string that
        // writeToParcel writes.
        this.uuid = in.readString();
    }

    public static final Creator<GetTimerAlertQuery> CREATOR = new Creator<GetTimerAlertQuery>() {
        @Override
        public GetTimerAlertQuery createFromParcel(Parcel source) {
            return new GetTimerAlertQuery(source);
        }

        @Override
        public GetTimerAlertQuery[] newArray(int size) {
            return new GetTimerAlertQuery[size];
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
}
