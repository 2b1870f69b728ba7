/*
 * Holds one record of twenty-four values read from JSON by Jackson: two ints, two booleans,
 * eighteen strings and two lists of Tklist. Jackson creates it through the no-argument
 * constructor, fills the annotated private fields, ignores unknown keys and omits null fields on
 * output. writeToParcel and the Parcel constructor move every field in one shared fixed sequence.
 * The two lists are parceled through Tklist's own code via Tklist.CREATOR, so Tklist must be
 * Parcelable for an Order to cross a Parcel.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Order implements Parcelable {


    /**
     * os and tkstatus are primitives, so an absent JSON key leaves them 0, and NON_NULL never
     * drops them from output.
     */
    @JsonProperty("os")
    private int os;
    @JsonProperty("tkstatus")
    private int tkstatus;
    @JsonProperty("tm")
    private String tm;
    @JsonProperty("cpp")
    private String cpp;
    /**
     * The JSON key is fixed as "Terminal" by the annotation; setTerminal can assign without this
     * because its parameter differs from the field only in case.
     */
    @JsonProperty("Terminal")
    private boolean Terminal;
    @JsonProperty("tmb")
    private String tmb;
    @JsonProperty("tp")
    private String tp;
    @JsonProperty("seatsv")
    private String seatsv;
    @JsonProperty("rtype")
    private String rtype;
    @JsonProperty("pid")
    private String pid;
    @JsonProperty("print")
    private String print;
    @JsonProperty("csd")
    private String csd;
    @JsonProperty("isyhp")
    private boolean isyhp;
    @JsonProperty("pnm")
    private String pnm;
    @JsonProperty("prc")
    private String prc;
    @JsonProperty("oid")
    private String oid;
    /**
     * bktklist and tklist have the same element type but are parceled in separate slots; a null
     * list stays null after the round trip.
     */
    @JsonProperty("bktklist")
    private List<Tklist> bktklist;
    @JsonProperty("st")
    private String st;
    @JsonProperty("rdc")
    private String rdc;
    @JsonProperty("tkc")
    private String tkc;
    @JsonProperty("custom")
    private String custom;
    @JsonProperty("tktime")
    private String tktime;
    @JsonProperty("ced")
    private String ced;
    @JsonProperty("tklist")
    private List<Tklist> tklist;

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getTkstatus() {
        return tkstatus;
    }

    public void setTkstatus(int tkstatus) {
        this.tkstatus = tkstatus;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getCpp() {
        return cpp;
    }

    public void setCpp(String cpp) {
        this.cpp = cpp;
    }

    public boolean isTerminal() {
        return Terminal;
    }

    public void setTerminal(boolean terminal) {
        Terminal = terminal;
    }

    public String getTmb() {
        return tmb;
    }

    public void setTmb(String tmb) {
        this.tmb = tmb;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getSeatsv() {
        return seatsv;
    }

    public void setSeatsv(String seatsv) {
        this.seatsv = seatsv;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getCsd() {
        return csd;
    }

    public void setCsd(String csd) {
        this.csd = csd;
    }

    public boolean isyhp() {
        return isyhp;
    }

    public void setIsyhp(boolean isyhp) {
        this.isyhp = isyhp;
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

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public List<Tklist> getBktklist() {
        return bktklist;
    }

    public void setBktklist(List<Tklist> bktklist) {
        this.bktklist = bktklist;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getRdc() {
        return rdc;
    }

    public void setRdc(String rdc) {
        this.rdc = rdc;
    }

    public String getTkc() {
        return tkc;
    }

    public void setTkc(String tkc) {
        this.tkc = tkc;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getTktime() {
        return tktime;
    }

    public void setTktime(String tktime) {
        this.tktime = tktime;
    }

    public String getCed() {
        return ced;
    }

    public void setCed(String ced) {
        this.ced = ced;
    }

    public List<Tklist> getTklist() {
        return tklist;
    }

    public void setTklist(List<Tklist> tklist) {
        this.tklist = tklist;
    }

    /**
     * Jackson needs this to create the empty instance it then fills.
     */
    public Order() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the Parcel layout: os is slot 1, the booleans are slots 5 and 13, and the
     * lists are slots 17 and 24. Any field added or moved must be mirrored at the same position in
     * Order(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.os);
        dest.writeInt(this.tkstatus);
        dest.writeString(this.tm);
        dest.writeString(this.cpp);
        // true becomes byte 1 and false byte 0; the constructor reads any non-zero byte as true.
        dest.writeByte(this.Terminal ? (byte) 1 : (byte) 0);
        dest.writeString(this.tmb);
        dest.writeString(this.tp);
        dest.writeString(this.seatsv);
        dest.writeString(this.rtype);
        dest.writeString(this.pid);
        dest.writeString(this.print);
        dest.writeString(this.csd);
        dest.writeByte(this.isyhp ? (byte) 1 : (byte) 0);
        dest.writeString(this.pnm);
        dest.writeString(this.prc);
        dest.writeString(this.oid);
        // Each Tklist writes itself through its own writeToParcel; a null list writes only a -1
        // length marker.
        dest.writeTypedList(this.bktklist);
        dest.writeString(this.st);
        dest.writeString(this.rdc);
        dest.writeString(this.tkc);
        dest.writeString(this.custom);
        dest.writeString(this.tktime);
        dest.writeString(this.ced);
        dest.writeTypedList(this.tklist);
    }

    /**
     * Reads in the exact order writeToParcel wrote. Reading a list slot with readString, or the
     * reverse, would shift every later field.
     */
    protected Order(Parcel in) {
        this.os = in.readInt();
        this.tkstatus = in.readInt();
        this.tm = in.readString();
        this.cpp = in.readString();
        // Any non-zero byte counts as true, matching the 1/0 written above.
        this.Terminal = in.readByte() != 0;
        this.tmb = in.readString();
        this.tp = in.readString();
        this.seatsv = in.readString();
        this.rtype = in.readString();
        this.pid = in.readString();
        this.print = in.readString();
        this.csd = in.readString();
        this.isyhp = in.readByte() != 0;
        this.pnm = in.readString();
        this.prc = in.readString();
        this.oid = in.readString();
        // Builds an ArrayList with Tklist.CREATOR, or returns null when the -1 marker was written.
        this.bktklist = in.createTypedArrayList(Tklist.CREATOR);
        this.st = in.readString();
        this.rdc = in.readString();
        this.tkc = in.readString();
        this.custom = in.readString();
        this.tktime = in.readString();
        this.ced = in.readString();
        this.tklist = in.createTypedArrayList(Tklist.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild Order objects; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
