/*
 * Request body with a user name, a password and a token, serialised by Jackson under the keys
 * uname, pwd and login_token. It is parcelable so it can be passed between Android components.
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
public class LoginQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uname")
    private String uname;
    @JsonProperty("pwd")
    private String pwd;
    /**
     * The Java name loginToken is mapped to the snake_case key login_token on the wire.
     */
    @JsonProperty("login_token")
    private String loginToken;

    @JsonCreator
    LoginQuery() {
    }

    public LoginQuery(String uname, String pwd, String loginToken) {
        this.uname = uname;
        this.pwd = pwd;
        this.loginToken = loginToken;
    }


    public static final Creator<LoginQuery> CREATOR = new Creator<LoginQuery>() {

        @Override
        public LoginQuery createFromParcel(Parcel source) {
            return new LoginQuery(source);
        }

        @Override
        public LoginQuery[] newArray(int size) {
            return new LoginQuery[size];
        }
    };

    /**
     * The read order here must match writeToParcel exactly: uname, pwd, loginToken.
     */
    protected LoginQuery(Parcel in) {
        this.uname = in.readString();
        this.pwd = in.readString();
        this.loginToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uname);
        dest.writeString(this.pwd);
        dest.writeString(this.loginToken);
    }
}
