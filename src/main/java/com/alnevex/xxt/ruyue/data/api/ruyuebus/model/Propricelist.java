/*
 * Holds three strings, num, coupo and pno, bound from JSON keys of the same names. It carries them
 * through a parcel as three strings in that order. No numeric parsing happens here, and num stays
 * a String.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Propricelist implements Parcelable {
	/**
	 * The annotations sit on the private fields, so Jackson binds the fields directly even though
	 * getters and setters also exist under the same property names.
	 */
	@JsonProperty("num") private String num;
	@JsonProperty("coupo") private String coupo;
	@JsonProperty("pno") private String pno;

    public Propricelist(String num, String coupo, String pno) {
        this.num = num;
        this.coupo = coupo;
        this.pno = pno;
    }

    public Propricelist() {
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
        // The order num, coupo, pno must match the Parcel constructor below, because the values
        // carry no keys, only position.
        dest.writeString(this.num);
        dest.writeString(this.coupo);
        dest.writeString(this.pno);
    }

    protected Propricelist(Parcel in) {
        this.num = in.readString();
        this.coupo = in.readString();
        this.pno = in.readString();
    }

    public static final Creator<Propricelist> CREATOR = new Creator<Propricelist>() {
        @Override
        public Propricelist createFromParcel(Parcel source) {
            return new Propricelist(source);
        }

        @Override
        public Propricelist[] newArray(int size) {
            return new Propricelist[size];
        }
    };

    /**
     * Static accessor returning the shared CREATOR instance.
     */
    public static Creator<Propricelist> getCREATOR() {
        return CREATOR;
    }
}
