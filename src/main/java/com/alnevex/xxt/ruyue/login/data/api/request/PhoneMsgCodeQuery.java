/*
 * Request body with a phone number, an integer type and a code. Jackson serialises it with null
 * strings omitted, and it is parcelable for passing between components. It implements Parcelable
 * directly and does not extend BaseQuery.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhoneMsgCodeQuery implements Parcelable {

    @JsonProperty("tel")
    private String tel;
    /**
     * type is a primitive int, so NON_NULL never removes it: it is always sent, as 0 when it was
     * never set.
     */
    @JsonProperty("type")
    private int type;
    @JsonProperty("code")
    private String code;

    /**
     * Sets only tel and type. code stays null and is therefore left out of the JSON.
     */
    @JsonCreator
    public PhoneMsgCodeQuery(String tel, int type) {
        this.tel = tel;
        this.type = type;
    }

    public static final Creator<PhoneMsgCodeQuery> CREATOR = new Creator<PhoneMsgCodeQuery>() {

        @Override
        public PhoneMsgCodeQuery createFromParcel(Parcel source) {
            return new PhoneMsgCodeQuery(source);
        }

        @Override
        public PhoneMsgCodeQuery[] newArray(int size) {
            return new PhoneMsgCodeQuery[size];
        }
    };

    /**
     * Reads tel, type and code in the same order as writeToParcel, with the int between the two
     * strings.
     */
    protected PhoneMsgCodeQuery(Parcel in) {
        this.tel = in.readString();
        this.type = in.readInt();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
        dest.writeInt(this.type);
        dest.writeString(this.code);
    }

    @JsonCreator
    PhoneMsgCodeQuery() {
    }
}
