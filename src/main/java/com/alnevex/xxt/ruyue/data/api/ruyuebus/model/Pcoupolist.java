/*
 * Holds three strings from JSON. Jackson fills the annotated private fields after calling the
 * no-argument constructor, skips unknown keys and omits null values on output. The same three
 * fields are flattened to a Parcel and read back in one fixed order, so the object can pass
 * between Android components.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pcoupolist implements Parcelable {


    /**
     * num (String): 优惠券列表 ,
     * coupo (String): 优惠券信息 ,
     * pno (String): 优惠券序号
     */

    @JsonProperty("num")
    private String num;
    @JsonProperty("coupo")
    private String coupo;
    @JsonProperty("pno")
    private String pno;

    /**
     * Jackson needs this to create an empty instance before setting the annotated fields.
     */
    public Pcoupolist() {

    }

    public Pcoupolist(String num, String coupo, String pno) {
        this.num = num;
        this.coupo = coupo;
        this.pno = pno;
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
        // The order num, coupo, pno is the Parcel layout and must match the reads in
        // Pcoupolist(Parcel).
        dest.writeString(this.num);
        dest.writeString(this.coupo);
        dest.writeString(this.pno);
    }

    /**
     * Reads the three strings in write order; a string written as null comes back as null.
     */
    protected Pcoupolist(Parcel in) {
        this.num = in.readString();
        this.coupo = in.readString();
        this.pno = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding Pcoupolist objects; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<Pcoupolist> CREATOR = new Parcelable.Creator<Pcoupolist>() {
        @Override
        public Pcoupolist createFromParcel(Parcel source) {
            return new Pcoupolist(source);
        }

        @Override
        public Pcoupolist[] newArray(int size) {
            return new Pcoupolist[size];
        }
    };
}
