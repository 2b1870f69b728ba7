/*
 * Carries three strings read from JSON and passed through Android Parcels, with the same fields
 * and parcel layout as Pcoupolist. It adds a toString that renders all three values.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 需要付款的订单优惠券信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Procouop implements Parcelable {


    /**
     * num (String): 优惠券列表 ,
     * coupo (String): 优惠券信息 ,
     * pno (String): 优惠券序号
     */
    public Procouop(String num, String coupo, String pno) {
        this.num = num;
        this.coupo = coupo;
        this.pno = pno;
    }

    /**
     * These fields are public as well as annotated, so callers can read or assign num, coupo and
     * pno directly, bypassing the setters.
     */
    @JsonProperty("num")
    public String num;
    @JsonProperty("coupo")
    public String coupo;
    @JsonProperty("pno")
    public String pno;

    /**
     * Jackson needs this to create an empty instance before filling the fields.
     */
    public Procouop() {

    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoupo() {
        return coupo;
    }

    public void setCoupo(String coupo) {
        this.coupo = coupo;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order num, coupo, pno must match the reads in Procouop(Parcel), or values land in
        // the wrong fields.
        dest.writeString(this.num);
        dest.writeString(this.coupo);
        dest.writeString(this.pno);
    }

    /**
     * Reads the strings back in write order; a string written as null returns as null.
     */
    protected Procouop(Parcel in) {
        this.num = in.readString();
        this.coupo = in.readString();
        this.pno = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding Procouop objects.
     */
    public static final Parcelable.Creator<Procouop> CREATOR = new Parcelable.Creator<Procouop>() {
        @Override
        public Procouop createFromParcel(Parcel source) {
            return new Procouop(source);
        }

        @Override
        public Procouop[] newArray(int size) {
            return new Procouop[size];
        }
    };

    /**
     * Quotes each value; a null field prints as 'null' because string concatenation turns null
     * into that text. For example, num "1", coupo "x" and pno "2" give Procouop{num='1',
     * coupo='x', pno='2'}.
     */
    @Override
    public String toString() {
        return "Procouop{" +
                "num='" + num + '\'' +
                ", coupo='" + coupo + '\'' +
                ", pno='" + pno + '\'' +
                '}';
    }

}
