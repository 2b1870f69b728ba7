/*
 * Holds one ticket record from a query over tickets of every status as seventeen strings. Jackson
 * fills them from the JSON keys named in the annotations, and they travel between Android
 * components as a Parcel. When reading JSON, unknown keys are skipped; when writing it, null
 * fields are left out. writeToParcel and the Parcel constructor must list the fields in the same
 * order, because a Parcel holds only the values in sequence, with no names. CREATOR calls that
 * constructor to rebuild each instance.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：查询所有状态 票 返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetOrderUserTicketAllBackResult implements Parcelable {


    /**
     * car : 车牌
     * dri : 司机
     * date : 乘车日期
     * tkt : 乘车【验证码】
     * time : 时间
     * sid : 车次
     * seat : 坐位
     * snm : 出发站
     * pnm : 到站
     * tp : 状态
     */

    @JsonProperty("oid")
    public String oid;
    @JsonProperty("car")
    public String car;
    @JsonProperty("dri")
    public String dri;
    @JsonProperty("date")
    public String date;
    @JsonProperty("tkt")
    public String tkt;
    @JsonProperty("time")
    public String time;
    @JsonProperty("sid")
    public String sid;
    @JsonProperty("seat")
    public String seat;
    @JsonProperty("snm")
    public String snm;
    @JsonProperty("apdsev")
    public String apdsev;
    @JsonProperty("pnm")
    public String pnm;
    @JsonProperty("des")
    public String des;
    @JsonProperty("prc")
    public String prc;
    @JsonProperty("st")
    public String st;
    @JsonProperty("datetime")
    public String datetime;
    @JsonProperty("tp")
    public String tp;
    @JsonProperty("tkstatus")
    public String tkstatus;

    /**
     * Jackson builds instances through this no-arg constructor and then assigns the annotated
     * public fields.
     */
    public GetOrderUserTicketAllBackResult(){}


    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in declaration order, from oid to tkstatus; a null field is written as
        // a null marker and reads back as null.
        dest.writeString(this.oid);
        dest.writeString(this.car);
        dest.writeString(this.dri);
        dest.writeString(this.date);
        dest.writeString(this.tkt);
        dest.writeString(this.time);
        dest.writeString(this.sid);
        dest.writeString(this.seat);
        dest.writeString(this.snm);
        dest.writeString(this.apdsev);
        dest.writeString(this.pnm);
        dest.writeString(this.des);
        dest.writeString(this.prc);
        dest.writeString(this.st);
        dest.writeString(this.datetime);
        dest.writeString(this.tp);
        dest.writeString(this.tkstatus);
    }

    protected GetOrderUserTicketAllBackResult(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Swapping two lines here would, for
        // example, put the car value into dri and the dri value into car.
        this.oid = in.readString();
        this.car = in.readString();
        this.dri = in.readString();
        this.date = in.readString();
        this.tkt = in.readString();
        this.time = in.readString();
        this.sid = in.readString();
        this.seat = in.readString();
        this.snm = in.readString();
        this.apdsev = in.readString();
        this.pnm = in.readString();
        this.des = in.readString();
        this.prc = in.readString();
        this.st = in.readString();
        this.datetime = in.readString();
        this.tp = in.readString();
        this.tkstatus = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object from a Parcel and newArray to size
     * arrays of this type.
     */
    public static final Parcelable.Creator<GetOrderUserTicketAllBackResult> CREATOR = new Parcelable.Creator<GetOrderUserTicketAllBackResult>() {
        @Override
        public GetOrderUserTicketAllBackResult createFromParcel(Parcel source) {
            return new GetOrderUserTicketAllBackResult(source);
        }

        @Override
        public GetOrderUserTicketAllBackResult[] newArray(int size) {
            return new GetOrderUserTicketAllBackResult[size];
        }
    };
}
