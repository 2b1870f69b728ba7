/*
 * Request body holding one user uuid. Jackson serialises it with null fields omitted, and it is
 * parcelable for passing between Android components.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDetailsQuery extends BaseQuery implements Parcelable {


    @JsonProperty("uuid")
    private String uuid;

    /**
     * Jackson creates instances through this constructor and then sets uuid from the annotated
     * field.
     */
    @JsonCreator
    UserDetailsQuery() {
    }

    public UserDetailsQuery(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Android looks up CREATOR to rebuild the object from a Parcel, and newArray supports typed
     * arrays of it.
     */
    public static final Creator<UserDetailsQuery> CREATOR = new Creator<UserDetailsQuery>() {

        @Override
        public UserDetailsQuery createFromParcel(Parcel source) {
            return new UserDetailsQuery(source);
        }

        @Override
        public UserDetailsQuery[] newArray(int size) {
            return new UserDetailsQuery[size];
        }
    };

    /**
     * Reads the one string that writeToParcel writes. A null uuid stays null and is then left out
     * of the JSON.
     */
    protected UserDetailsQuery(Parcel in) {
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
