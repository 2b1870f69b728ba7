/*
 * Holds the three strings of a password reset request, written as the JSON keys tel, code and pwd
 * with null ones left out. The same three fields travel through a Parcel in the fixed order tel,
 * code, pwd.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Password reset body: the phone, the SMS code and the new password.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ForgetPasswordQuery extends BaseQuery implements Parcelable {

    @JsonProperty("tel")
    private String tel;
    @JsonProperty("code")
    private String code;
    @JsonProperty("pwd")
    private String pwd;

    /**
     * Used by Jackson, which then sets the fields through their JsonProperty names; other code
     * calls the three-argument constructor.
     */
    @JsonCreator
    ForgetPasswordQuery() {
    }

    /**
     * Values are stored as given; a null argument is simply left out of the JSON.
     */
    public ForgetPasswordQuery(String tel, String code, String pwd) {
        this.tel = tel;
        this.code = code;
        this.pwd = pwd;
    }

    public static final Creator<ForgetPasswordQuery> CREATOR = new Creator<ForgetPasswordQuery>() {
        @Override
        public ForgetPasswordQuery createFromParcel(Parcel source) {
            return new ForgetPasswordQuery(source);
        }

        @Override
        public ForgetPasswordQuery[] newArray(int size) {
            return new ForgetPasswordQuery[size];
        }
    };

    /**
     * Order tel, code, pwd must match writeToParcel, or the values land in the wrong fields.
     */
    protected ForgetPasswordQuery(Parcel in) {
        this.tel = in.readString();
        this.code = in.readString();
        this.pwd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and come back as null.
        dest.writeString(this.tel);
        dest.writeString(this.code);
        dest.writeString(this.pwd);
    }
}
