/*
 * Holds one ticket record that Jackson maps from JSON and that can be passed between Android
 * components as a Parcelable. Jackson builds it through the no-argument constructor and fills the
 * annotated fields. Parcel transport runs writeToParcel on the sending side and CREATOR, which
 * calls the Parcel constructor, on the receiving side. Those two methods share one fixed field
 * order, so adding, removing or reordering a field means changing both the same way. Most values
 * are kept as Strings just as the JSON gives them; only two booleans, one int and one double are
 * typed.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing the parse. On serialization, null String fields
 * are left out; the boolean, int and double fields are primitives, so they are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Tklist implements Parcelable {

    @JsonProperty("car")
    private String car;
    @JsonProperty("des")
    private String des;
    @JsonProperty("snm")
    private String snm;
    @JsonProperty("tp")
    private String tp;
    @JsonProperty("rtype")
    private String rtype;
    @JsonProperty("tkt")
    private String tkt;
    @JsonProperty("date")
    private String date;
    /**
     * Keys such as LineTypeName, Mobile and ClassTypeName begin with a capital letter, and the
     * annotation pins that exact spelling as the JSON key.
     */
    @JsonProperty("LineTypeName")
    private String LineTypeName;
    @JsonProperty("apdsev")
    private String apdsev;
    @JsonProperty("dri")
    private String dri;
    @JsonProperty("child")
    private String child;
    @JsonProperty("prcyj")
    private String prcyj;
    @JsonProperty("sttm")
    private String sttm;
    @JsonProperty("time")
    private String time;
    @JsonProperty("seat")
    private String seat;
    @JsonProperty("oid")
    private String oid;
    @JsonProperty("rtime")
    private String rtime;
    @JsonProperty("Mobile")
    private String Mobile;
    /**
     * Primitive flag: when the key is absent it stays false, so a false value cannot be told apart
     * from a missing one.
     */
    @JsonProperty("isHavePnoCoup")
    private boolean isHavePnoCoup;
    @JsonProperty("st")
    private String st;
    @JsonProperty("datetime")
    private String datetime;
    @JsonProperty("vcode")
    private String vcode;
    @JsonProperty("isSatisfyCoup")
    private boolean isSatisfyCoup;
    @JsonProperty("sid")
    private String sid;
    /**
     * Primitive int, left at 0 when the response has no tkstatus key.
     */
    @JsonProperty("tkstatus")
    private int tkstatus;
    @JsonProperty("enm")
    private String enm;
    /**
     * Kept as a double, unlike the String-typed prc and prcyj, and left at 0.0 when absent.
     */
    @JsonProperty("haveTKPrice")
    private double haveTKPrice;
    @JsonProperty("pno")
    private String pno;
    @JsonProperty("print")
    private String print;
    @JsonProperty("pnm")
    private String pnm;
    @JsonProperty("prc")
    private String prc;
    @JsonProperty("travelt")
    private String travelt;
    @JsonProperty("suit")
    private String suit;
    @JsonProperty("ClassTypeName")
    private String ClassTypeName;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSnm() {
        return snm;
    }

    public void setSnm(String snm) {
        this.snm = snm;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getTkt() {
        return tkt;
    }

    public void setTkt(String tkt) {
        this.tkt = tkt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLineTypeName() {
        return LineTypeName;
    }

    public void setLineTypeName(String LineTypeName) {
        this.LineTypeName = LineTypeName;
    }

    public String getApdsev() {
        return apdsev;
    }

    public void setApdsev(String apdsev) {
        this.apdsev = apdsev;
    }

    public String getDri() {
        return dri;
    }

    public void setDri(String dri) {
        this.dri = dri;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getPrcyj() {
        return prcyj;
    }

    public void setPrcyj(String prcyj) {
        this.prcyj = prcyj;
    }

    public String getSttm() {
        return sttm;
    }

    public void setSttm(String sttm) {
        this.sttm = sttm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    /**
     * The getter keeps the is prefix while the setter drops it (setHavePnoCoup); the JSON key
     * still comes from the field annotation.
     */
    public boolean isHavePnoCoup() {
        return isHavePnoCoup;
    }

    public void setHavePnoCoup(boolean havePnoCoup) {
        isHavePnoCoup = havePnoCoup;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public boolean isSatisfyCoup() {
        return isSatisfyCoup;
    }

    public void setSatisfyCoup(boolean satisfyCoup) {
        isSatisfyCoup = satisfyCoup;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getTkstatus() {
        return tkstatus;
    }

    public void setTkstatus(int tkstatus) {
        this.tkstatus = tkstatus;
    }

    public String getEnm() {
        return enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public double getHaveTKPrice() {
        return haveTKPrice;
    }

    public void setHaveTKPrice(double haveTKPrice) {
        this.haveTKPrice = haveTKPrice;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public String getTravelt() {
        return travelt;
    }

    public void setTravelt(String travelt) {
        this.travelt = travelt;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public void setClassTypeName(String ClassTypeName) {
        this.ClassTypeName = ClassTypeName;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one. A
     * Parcel carries no field names, so any mismatch shifts later values. For example, if st were
     * written before Mobile but read after it, the value of st would land in Mobile and the value
     * of Mobile in st.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.car);
        dest.writeString(this.des);
        dest.writeString(this.snm);
        dest.writeString(this.tp);
        dest.writeString(this.rtype);
        dest.writeString(this.tkt);
        dest.writeString(this.date);
        dest.writeString(this.LineTypeName);
        dest.writeString(this.apdsev);
        dest.writeString(this.dri);
        dest.writeString(this.child);
        dest.writeString(this.prcyj);
        dest.writeString(this.sttm);
        dest.writeString(this.time);
        dest.writeString(this.seat);
        dest.writeString(this.oid);
        dest.writeString(this.rtime);
        dest.writeString(this.Mobile);
        // Each boolean goes in as a single byte, 1 for true and 0 for false, matching the
        // readByte() != 0 test in the constructor.
        dest.writeByte(isHavePnoCoup ? (byte) 1 : (byte) 0);
        dest.writeString(this.st);
        dest.writeString(this.datetime);
        dest.writeString(this.vcode);
        dest.writeByte(isSatisfyCoup ? (byte) 1 : (byte) 0);
        dest.writeString(this.sid);
        // The int and the double use their own typed writes, so the constructor must read them
        // with readInt and readDouble at these same positions.
        dest.writeInt(this.tkstatus);
        dest.writeString(this.enm);
        dest.writeDouble(this.haveTKPrice);
        dest.writeString(this.pno);
        dest.writeString(this.print);
        dest.writeString(this.pnm);
        dest.writeString(this.prc);
        dest.writeString(this.travelt);
        dest.writeString(this.suit);
        dest.writeString(this.ClassTypeName);
    }

    /**
     * No-argument constructor that Jackson uses before filling fields. All Strings start null,
     * both flags start false and the numbers start at zero.
     */
    public Tklist() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading the same 34 values in
     * the same order and with matching types.
     */
    protected Tklist(Parcel in) {
        this.car = in.readString();
        this.des = in.readString();
        this.snm = in.readString();
        this.tp = in.readString();
        this.rtype = in.readString();
        this.tkt = in.readString();
        this.date = in.readString();
        this.LineTypeName = in.readString();
        this.apdsev = in.readString();
        this.dri = in.readString();
        this.child = in.readString();
        this.prcyj = in.readString();
        this.sttm = in.readString();
        this.time = in.readString();
        this.seat = in.readString();
        this.oid = in.readString();
        this.rtime = in.readString();
        this.Mobile = in.readString();
        // Any nonzero byte counts as true, so only the 0 written for false yields false.
        this.isHavePnoCoup = in.readByte() != 0;
        this.st = in.readString();
        this.datetime = in.readString();
        this.vcode = in.readString();
        this.isSatisfyCoup = in.readByte() != 0;
        this.sid = in.readString();
        this.tkstatus = in.readInt();
        this.enm = in.readString();
        this.haveTKPrice = in.readDouble();
        this.pno = in.readString();
        this.print = in.readString();
        this.pnm = in.readString();
        this.prc = in.readString();
        this.travelt = in.readString();
        this.suit = in.readString();
        this.ClassTypeName = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name when it reads a Tklist from
     * a Parcel.
     */
    public static final Creator<Tklist> CREATOR = new Creator<Tklist>() {
        @Override
        public Tklist createFromParcel(Parcel source) {
            return new Tklist(source);
        }

        @Override
        public Tklist[] newArray(int size) {
            return new Tklist[size];
        }
    };
}
