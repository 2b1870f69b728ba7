/*
 * Request body holding a phone number (tel) and a code. Jackson serialises it with null fields
 * left out, and it is parcelable so it can be passed between Android components.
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
public class LoginPhoneQuery extends BaseQuery implements Parcelable {


    @JsonProperty("tel")
    private String tel;
    @JsonProperty("code")
    private String code;

    @JsonCreator
    LoginPhoneQuery() {
    }

    public LoginPhoneQuery(String tel, String code) {
        this.tel = tel;
        this.code = code;
    }


    public static final Creator<LoginPhoneQuery> CREATOR = new Creator<LoginPhoneQuery>() {

        @Override
        public LoginPhoneQuery createFromParcel(Parcel source) {
            return new LoginPhoneQuery(source);
        }

        @Override
        public LoginPhoneQuery[] newArray(int size) {
            return new LoginPhoneQuery[size];
        }
    };

    /**
     * Reads tel and then code, matching the write order in writeToParcel. Changing either side
     * alone would swap the two strings.
     */
    protected LoginPhoneQuery(Parcel in) {
        this.tel = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
        dest.writeString(this.code);
    }
}
