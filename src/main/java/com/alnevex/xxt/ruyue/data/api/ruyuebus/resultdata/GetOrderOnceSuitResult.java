/*
 * Holds an order record returned by the server: 23 string fields mapped from JSON by Jackson, with
 * unknown keys ignored and null values left out when written back. It moves between Android
 * components as a Parcelable, and writeToParcel and the protected constructor handle the same
 * fields in the same order. Every value is kept as a string, with no parsing or checks here.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetOrderOnceSuitResult implements Parcelable {

    @JsonProperty("oid")
    public String oid;
    @JsonProperty("pid")
    public String pid;
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("tp")
    public String tp;
    @JsonProperty("cls")
    public String cls;
    @JsonProperty("sech")
    public String sech;
    @JsonProperty("seat")
    public String seat;
    @JsonProperty("sid")
    public String sid;
    @JsonProperty("snm")
    public String snm;
    @JsonProperty("os")
    public String os;
    @JsonProperty("oc")
    public String oc;
    @JsonProperty("prc")
    public String prc;
    @JsonProperty("ct")
    public String ct;
    @JsonProperty("ut")
    public String ut;
    @JsonProperty("olt")
    public String olt;
    @JsonProperty("floor")
    public String floor;
    @JsonProperty("seatscn")
    public String seatscn;
    @JsonProperty("seatsv")
    public String seatsv;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("cpp")
    public String cpp;
    @JsonProperty("cid")
    public String cid;
    @JsonProperty("custom")
    public String custom;
    @JsonProperty("enm")
    public String enm;

    /**
     * The only public constructor; Jackson and callers fill the fields afterwards.
     */
    public GetOrderOnceSuitResult() {
    }

    /**
     * Android finds this field by name; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GetOrderOnceSuitResult> CREATOR = new Parcelable.Creator<GetOrderOnceSuitResult>() {
        @Override
        public GetOrderOnceSuitResult createFromParcel(Parcel source) {
            return new GetOrderOnceSuitResult(source);
        }

        @Override
        public GetOrderOnceSuitResult[] newArray(int size) {
            return new GetOrderOnceSuitResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-three writeString calls whose order is the contract with the Parcel constructor;
        // a new field must be added at the same position in both.
        dest.writeString(this.oid);
        dest.writeString(this.pid);
        dest.writeString(this.uid);
        dest.writeString(this.tp);
        dest.writeString(this.cls);
        dest.writeString(this.sech);
        dest.writeString(this.seat);
        dest.writeString(this.sid);
        dest.writeString(this.snm);
        dest.writeString(this.os);
        dest.writeString(this.oc);
        dest.writeString(this.prc);
        dest.writeString(this.ct);
        dest.writeString(this.ut);
        dest.writeString(this.olt);
        dest.writeString(this.floor);
        dest.writeString(this.seatscn);
        dest.writeString(this.seatsv);
        dest.writeString(this.phone);
        dest.writeString(this.cpp);
        dest.writeString(this.cid);
        dest.writeString(this.custom);
        dest.writeString(this.enm);
    }

    /**
     * Every field is a nullable string, so each null written comes back as null, with no default
     * put in its place.
     */
    protected GetOrderOnceSuitResult(Parcel in) {
        this.oid = in.readString();
        this.pid = in.readString();
        this.uid = in.readString();
        this.tp = in.readString();
        this.cls = in.readString();
        this.sech = in.readString();
        this.seat = in.readString();
        this.sid = in.readString();
        this.snm = in.readString();
        this.os = in.readString();
        this.oc = in.readString();
        this.prc = in.readString();
        this.ct = in.readString();
        this.ut = in.readString();
        this.olt = in.readString();
        this.floor = in.readString();
        this.seatscn = in.readString();
        this.seatsv = in.readString();
        this.phone = in.readString();
        this.cpp = in.readString();
        this.cid = in.readString();
        this.custom = in.readString();
        this.enm = in.readString();
    }
}
