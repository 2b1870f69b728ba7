/*
 * Request body holding one user uuid. Jackson serialises it with a null uuid left out, and it is
 * parcelable for passing between Android components.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAccountQuery  extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * The class declares no no-argument constructor, so every instance starts either from this
     * constructor or from a Parcel.
     */
    public UserAccountQuery(String uuid) {
        this.uuid = uuid;
    }

    public static final Creator<UserAccountQuery> CREATOR = new Creator<UserAccountQuery>() {

        @Override
        public UserAccountQuery createFromParcel(Parcel source) {
            return new UserAccountQuery(source);
        }

        @Override
        public UserAccountQuery[] newArray(int size) {
            return new UserAccountQuery[size];
        }
    };

    /**
     * This constructor is public rather than protected. It reads back the single string that
     * writeToParcel writes.
     */
    public UserAccountQuery(Parcel in) {
        this.uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
    }
}
