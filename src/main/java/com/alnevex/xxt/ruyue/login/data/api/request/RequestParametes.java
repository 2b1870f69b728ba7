/*
 * Gathers per-request client context into one object that Jackson serialises with null fields
 * omitted: send time, position, app version, device id, device type and user id. The static build
 * method fills it. It reads the installation id, the current location from LocationHolder, the
 * uuid from LoginManager and the app version name at the moment of the call, so each instance is a
 * snapshot of that moment. The Parcelable half copies all ten fields in one fixed order.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.common.InstallationId;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.map.LocationHolder;

/**
 * 额外参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class RequestParametes implements Parcelable {

    /**
     * 当前客户端发起请求的时间
     */
    @JsonProperty("gpstime")
    private long gpsTime;

    /**
     * 当前客户端的经度
     */
    @JsonProperty("lng")
    private double lng;
    /**
     * Latitude. Like lng, it is 0 when build finds no current location.
     */
    @JsonProperty("lat")
    private double lat;
    /**
     * build always writes speed as 0.
     */
    @JsonProperty("speed")
    private float speed;
    @JsonProperty("direc")
    private float direc;

    /**
     * 当前客户端版本号
     */
    @JsonProperty("version")
    private String version;

    /**
     * 设备 ID 信息
     */
    @JsonProperty("devno")
    private String devno;

    /**
     * 用来区分端类型，0:android
     */
    @JsonProperty("devtype")
    private int devtype;

    /**
     * UUID ，用户标识
     */
    @JsonProperty("uid")
    private String uid;

    @JsonProperty("reserved")
    private String reserved;

    /**
     * Example: with no location and no logged-in uuid, build(ctx, t) returns gpstime t, lat 0, lng
     * 0, uid "0" and devtype 0, plus the installation id and version name read from ctx.
     */
    public static RequestParametes build(Context context, long localTime) {
        RequestParametes parametes = new RequestParametes();
        parametes.devno = InstallationId.getInstallationId(context);
        parametes.devtype = 0;
        parametes.gpsTime = localTime;
        // A null location falls back to coordinates 0,0 instead of failing.
        if (LocationHolder.getCurrentLocation() == null) {
            parametes.lat = 0;
            parametes.lng = 0;
        } else {
            parametes.lat = LocationHolder.getCurrentLocation().getLatitude();
            parametes.lng = LocationHolder.getCurrentLocation().getLongitude();
        }
        parametes.speed = 0;
        // Without a uuid, the user id is sent as the string "0" instead of null. An object from
        // build therefore always has uid in its JSON.
        if (LoginManager.getInstance().getUuid() == null) {
            parametes.uid = "0";
        } else {
            parametes.uid = LoginManager.getInstance().getUuid();
        }
        parametes.version = UiUtils.getVersionName(context);
        parametes.devtype = 0;
        return parametes;
    }

    @JsonCreator
    RequestParametes() {
    }

    public static final Creator<RequestParametes> CREATOR = new Creator<RequestParametes>() {

        @Override
        public RequestParametes createFromParcel(Parcel source) {
            return new RequestParametes(source);
        }

        @Override
        public RequestParametes[] newArray(int size) {
            return new RequestParametes[size];
        }
    };

    /**
     * Reads the ten fields in the order writeToParcel writes them: a long, two doubles, two
     * floats, two strings, an int and two strings.
     */
    protected RequestParametes(Parcel in) {
        this.gpsTime = in.readLong();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.speed = in.readFloat();
        this.direc = in.readFloat();
        this.version = in.readString();
        this.devno = in.readString();
        this.devtype = in.readInt();
        this.uid = in.readString();
        this.reserved = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gpsTime);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.direc);
        dest.writeString(this.version);
        dest.writeString(this.devno);
        dest.writeInt(this.devtype);
        dest.writeString(this.uid);
        dest.writeString(this.reserved);
    }


}
