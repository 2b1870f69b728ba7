/*
 * Carries one record of fifteen values, fourteen strings and the int account, between JSON and
 * Android Parcel form. Jackson builds an empty instance through the no-argument constructor and
 * fills the annotated private fields. writeToParcel flattens the fields in one fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same sequence. The
 * getters and setters give plain access to every field.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing the read, and on output any null string field
 * is left out; account, being a primitive, is always written, as 0 when never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Hlist implements Parcelable {

    /**
     * Assigns all fifteen fields directly; most arguments are adjacent Strings, so two swapped
     * arguments would still compile and silently put values in the wrong fields.
     */
    public Hlist(String isopen, String pid, int account, String stnstr, String cmid, String cmn, String price, String uid, String did, String stid, String dis, String stn, String etid, String etn, String ct) {
        this.isopen = isopen;
        this.pid = pid;
        this.account = account;
        this.stnstr = stnstr;
        this.cmid = cmid;
        this.cmn = cmn;
        this.price = price;
        this.uid = uid;
        this.did = did;
        this.stid = stid;
        this.dis = dis;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.ct = ct;
    }

    @JsonProperty("isopen")
    private String isopen;
    @JsonProperty("pid")
    private String pid;
    /**
     * The only primitive here: an absent JSON key leaves it 0, and the parcel code moves it with
     * writeInt/readInt instead of the string calls.
     */
    @JsonProperty("account")
    private int account;
    @JsonProperty("stnstr")
    private String stnstr;
    @JsonProperty("cmid")
    private String cmid;
    @JsonProperty("cmn")
    private String cmn;
    @JsonProperty("price")
    private String price;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("did")
    private String did;
    @JsonProperty("stid")
    private String stid;
    @JsonProperty("dis")
    private String dis;
    @JsonProperty("stn")
    private String stn;
    @JsonProperty("etid")
    private String etid;
    @JsonProperty("etn")
    private String etn;
    @JsonProperty("ct")
    private String ct;

    /**
     * Jackson needs this to create the empty instance it then fills; the strings start null and
     * account starts 0.
     */
    public Hlist() {

    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getStnstr() {
        return stnstr;
    }

    public void setStnstr(String stnstr) {
        this.stnstr = stnstr;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getCmn() {
        return cmn;
    }

    public void setCmn(String cmn) {
        this.cmn = cmn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getStn() {
        return stn;
    }

    public void setStn(String stn) {
        this.stn = stn;
    }

    public String getEtid() {
        return etid;
    }

    public void setEtid(String etid) {
        this.etid = etid;
    }

    public String getEtn() {
        return etn;
    }

    public void setEtn(String etn) {
        this.etn = etn;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Creator<Hlist> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout that Hlist(Parcel) reads: account sits third, between
     * pid and stnstr. Adding or moving a field means changing both methods at the same position,
     * or every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isopen);
        dest.writeString(this.pid);
        dest.writeInt(this.account);
        dest.writeString(this.stnstr);
        dest.writeString(this.cmid);
        dest.writeString(this.cmn);
        dest.writeString(this.price);
        dest.writeString(this.uid);
        dest.writeString(this.did);
        dest.writeString(this.stid);
        dest.writeString(this.dis);
        dest.writeString(this.stn);
        dest.writeString(this.etid);
        dest.writeString(this.etn);
        dest.writeString(this.ct);
    }

    /**
     * Reads the values in exactly the sequence writeToParcel wrote them; a string written as null
     * comes back as null.
     */
    protected Hlist(Parcel in) {
        this.isopen = in.readString();
        this.pid = in.readString();
        this.account = in.readInt();
        this.stnstr = in.readString();
        this.cmid = in.readString();
        this.cmn = in.readString();
        this.price = in.readString();
        this.uid = in.readString();
        this.did = in.readString();
        this.stid = in.readString();
        this.dis = in.readString();
        this.stn = in.readString();
        this.etid = in.readString();
        this.etn = in.readString();
        this.ct = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding Hlist objects, including elements of
     * typed lists; newArray only allocates an array of nulls.
     */
    public static final Creator<Hlist> CREATOR = new Creator<Hlist>() {
        @Override
        public Hlist createFromParcel(Parcel source) {
            return new Hlist(source);
        }

        @Override
        public Hlist[] newArray(int size) {
            return new Hlist[size];
        }
    };
}
