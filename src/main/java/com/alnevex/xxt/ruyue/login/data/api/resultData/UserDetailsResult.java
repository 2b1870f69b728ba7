/*
 * Holds a user's profile as the server returns it: identity and contact strings, three int-coded
 * fields and an address list. Jackson fills it by JSON key and ignores unknown keys; when the
 * object is written back to JSON, null fields are left out. The parcel constructor and
 * writeToParcel share one fixed field order. Getters cover only some fields, and setters exist
 * only for nickname, sex, agegroup, career and tripmode.
 */
package com.alnevex.xxt.ruyue.login.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 对照和记录后台返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserDetailsResult implements Parcelable {
    /**
     * Id
     */
    @JsonProperty("uuid")
    private String uuid;
    /**
     * 用户名
     */
    @JsonProperty("uname")
    private String uname;
    /**
     * 昵称
     */
    @JsonProperty("nickname")
    private String nickname;
    /**
     * 手机号
     */
    @JsonProperty("tel")
    private String tel;
    /**
     * 姓名
     */
    @JsonProperty("rname")
    private String rname;
    /**
     * 性别
     */
    @JsonProperty("sex")
    private String sex;
    /**
     * 年龄
     */
    @JsonProperty("age")
    private String age;
    /**
     * 年龄分组
     */
    @JsonProperty("agegroup")
    private int agegroup;
    /**
     * 职业
     */
    @JsonProperty("career")
    private int career;
    /**
     * 出行方式
     */
    @JsonProperty("tripmode")
    private int tripmode;
    /**
     * 头像
     */
    @JsonProperty("headimgurl")
    private String headimgurl;
    /**
     * QQ
     */
    @JsonProperty("qq")
    private String qq;
    /**
     * 邮箱
     */
    @JsonProperty("email")
    private String email;
    /**
     * 身份证
     */
    @JsonProperty("idcard")
    private String idcard;
    /**
     * 住址
     */
    @JsonProperty("address")
    private List<String> address;

    /**
     * Jackson entry point; any int field whose key is missing stays 0, and any missing string
     * stays null.
     */
    @JsonCreator
    UserDetailsResult() {

    }

    /**
     * The order is seven strings, three ints, four strings, then the address list; it must mirror
     * writeToParcel line for line.
     */
    protected UserDetailsResult(Parcel in) {
        uuid = in.readString();
        uname = in.readString();
        nickname = in.readString();
        tel = in.readString();
        rname = in.readString();
        sex = in.readString();
        age = in.readString();
        agegroup = in.readInt();
        career = in.readInt();
        tripmode = in.readInt();
        headimgurl = in.readString();
        qq = in.readString();
        email = in.readString();
        idcard = in.readString();
        // createStringArrayList returns null when a null list was written, so address can be null
        // after parcelling, just as it can after JSON.
        address = in.createStringArrayList();
    }

    public static final Creator<UserDetailsResult> CREATOR = new Creator<UserDetailsResult>() {
        @Override
        public UserDetailsResult createFromParcel(Parcel in) {
            return new UserDetailsResult(in);
        }

        @Override
        public UserDetailsResult[] newArray(int size) {
            return new UserDetailsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(uname);
        dest.writeString(nickname);
        dest.writeString(tel);
        dest.writeString(rname);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeInt(agegroup);
        dest.writeInt(career);
        dest.writeInt(tripmode);
        dest.writeString(headimgurl);
        dest.writeString(qq);
        dest.writeString(email);
        dest.writeString(idcard);
        // writeStringList accepts a null list and records it as null, so the reader above restores
        // null rather than an empty list.
        dest.writeStringList(address);
    }

    public String getUuid() {
        return uuid;
    }

    public String getUname() {
        return uname;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Each setter changes only this object; nothing in this class sends the new value anywhere.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * agegroup, career and tripmode are plain int codes, and they read 0 when the JSON omitted
     * them.
     */
    public int getAgegroup() {
        return agegroup;
    }

    public void setAgegroup(int agegroup) {
        this.agegroup = agegroup;
    }

    public int getCareer() {
        return career;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public int getTripmode() {
        return tripmode;
    }

    public void setTripmode(int tripmode) {
        this.tripmode = tripmode;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
