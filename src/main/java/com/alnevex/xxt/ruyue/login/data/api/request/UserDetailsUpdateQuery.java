/*
 * Request body for a user profile update with eleven fields, serialised by Jackson with every null
 * field left out, so only the values that are set get sent. The three numeric fields are boxed
 * Integers so that they can be absent too. The Parcelable code writes and reads all eleven fields
 * in one fixed order, using writeValue and readValue for the Integers.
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
 * 更新user
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDetailsUpdateQuery extends BaseQuery implements Parcelable {

    /**
     * career is an Integer rather than an int, so null means it is not sent. The same holds for
     * tripmode and agegroup.
     */
    @JsonProperty("career")
    private Integer career;
    @JsonProperty("age")
    private String age;
    @JsonProperty("email")
    private String email;
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("nickname")
    private String nickname;
    @JsonProperty("qq")
    private String qq;
    @JsonProperty("rname")
    private String rname;
    @JsonProperty("sex")
    private String sex;
    @JsonProperty("tripmode")
    private Integer tripmode;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("agegroup")
    private Integer agegroup;

    @JsonCreator
    UserDetailsUpdateQuery() {
    }

    /**
     * Takes uuid, pic, nickname, sex and the three Integers. For example, passing null for career
     * and values for the rest produces JSON with no career key.
     */
    public UserDetailsUpdateQuery(String uuid, String pic, String nickname,String sex, Integer agegroup, Integer career, Integer tripmode) {
        this.career = career;
        this.age = age;
        this.email = email;
        this.pic = pic;
        this.nickname = nickname;
        this.qq = qq;
        this.rname = rname;
        this.sex = sex;
        this.tripmode = tripmode;
        this.uuid = uuid;
        this.agegroup=agegroup;
    }


    public static final Creator<UserDetailsUpdateQuery> CREATOR = new Creator<UserDetailsUpdateQuery>() {

        @Override
        public UserDetailsUpdateQuery createFromParcel(Parcel source) {
            return new UserDetailsUpdateQuery(source);
        }

        @Override
        public UserDetailsUpdateQuery[] newArray(int size) {
            return new UserDetailsUpdateQuery[size];
        }
    };

    // Reads fields in the same order writeToParcel writes them
    protected UserDetailsUpdateQuery(Parcel in) {
        this.uuid = in.readString();
        this.rname = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        // readValue keeps null, so a parceled copy sends career, tripmode and agegroup in the
        // JSON only when they are set.
        this.career = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tripmode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pic = in.readString();
        this.qq = in.readString();
        this.email = in.readString();
        this.agegroup = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in this order: uuid, rname, nickname, sex, age, career, tripmode, pic, qq, email,
     * agegroup. A new field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.rname);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        // writeValue tags each Integer with its type, or writes a null marker, and that tag is
        // what lets readValue return null.
        dest.writeValue(this.career);
        dest.writeValue(this.tripmode);
        dest.writeString(this.pic);
        dest.writeString(this.qq);
        dest.writeString(this.email);
        dest.writeValue(this.agegroup);
    }
}
