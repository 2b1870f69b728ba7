/*
 * Holds one record of 31 string fields that Jackson binds from JSON keys of the same names, and
 * that Android can pass between components as a Parcelable. Jackson builds an instance through the
 * no-argument constructor and fills the annotated fields. The parcel path works differently:
 * writeToParcel writes every field in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two parcel methods share no keys, only
 * position, so their order is the contract between them. Every field has a plain getter and
 * setter, and any field may be null.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing the read. Null fields are left out when Jackson
 * writes this object back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Product implements Parcelable {
    /**
     * Each annotation names the JSON key for the field below it. The keys match the field names,
     * so renaming a field does not change the wire format as long as its annotation stays.
     */
    @JsonProperty("cpo")
    private String cpo;
    @JsonProperty("cpn")
    private String cpn;
    @JsonProperty("cpt")
    private String cpt;
    @JsonProperty("pno")
    private String pno;
    @JsonProperty("pnm")
    private String pnm;
    @JsonProperty("ptp")
    private String ptp;
    @JsonProperty("rss")
    private String rss;
    @JsonProperty("res")
    private String res;
    @JsonProperty("rid")
    private String rid;
    @JsonProperty("rcd")
    private String rcd;
    @JsonProperty("rdc")
    private String rdc;
    @JsonProperty("rut")
    private String rut;
    @JsonProperty("spd")
    private String spd;
    @JsonProperty("ctp")
    private String ctp;
    @JsonProperty("ctn")
    private String ctn;
    @JsonProperty("cmp")
    private String cmp;
    @JsonProperty("cmt")
    private String cmt;
    @JsonProperty("clp")
    private String clp;
    @JsonProperty("csc")
    private String csc;
    @JsonProperty("csd")
    private String csd;
    @JsonProperty("ced")
    private String ced;
    @JsonProperty("csb")
    private String csb;
    @JsonProperty("seb")
    private String seb;
    @JsonProperty("csp")
    private String csp;
    @JsonProperty("csf")
    private String csf;
    @JsonProperty("csy")
    private String csy;
    @JsonProperty("ct")
    private String ct;
    @JsonProperty("sty")
    private String sty;

    /**
     * Takes all 31 values by position, in field declaration order with len, rtype and rbname at
     * the end. Because every parameter is a String, swapping two arguments still compiles and
     * stores the values in the wrong fields.
     */
    public Product(String cpo, String cpn, String cpt, String pno, String pnm, String ptp, String rss, String res, String rid, String rcd, String rdc, String rut, String spd, String ctp, String ctn, String cmp, String cmt, String clp, String csc, String csd, String ced, String csb, String seb, String csp, String csf, String csy, String ct, String spd1, String len, String rtype, String rbname) {
        this.cpo = cpo;
        this.cpn = cpn;
        this.cpt = cpt;
        this.pno = pno;
        this.pnm = pnm;
        this.ptp = ptp;
        this.rss = rss;
        this.res = res;
        this.rid = rid;
        this.rcd = rcd;
        this.rdc = rdc;
        this.rut = rut;
        this.spd = spd;
        this.ctp = ctp;
        this.ctn = ctn;
        this.cmp = cmp;
        this.cmt = cmt;
        this.clp = clp;
        this.csc = csc;
        this.csd = csd;
        this.ced = ced;
        this.csb = csb;
        this.seb = seb;
        this.csp = csp;
        this.csf = csf;
        this.csy = csy;
        this.ct = ct;
        // The parameter named spd1 is the one stored in sty. A caller sets sty through the 28th
        // argument, and only the 13th argument sets spd.
        this.sty = spd1;
        this.len = len;
        this.rtype = rtype;
        this.rbname = rbname;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it assigns the
     * annotated fields, so every field starts as null.
     */
    public Product() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 31 strings with no keys, in the exact order the Parcel constructor reads them.
        // Any field added, removed or moved here must change there at the same position, or every
        // later value lands in the wrong field. A null string is written as null and read back as
        // null.
        dest.writeString(this.cpo);
        dest.writeString(this.cpn);
        dest.writeString(this.cpt);
        dest.writeString(this.pno);
        dest.writeString(this.pnm);
        dest.writeString(this.ptp);
        dest.writeString(this.rss);
        dest.writeString(this.res);
        dest.writeString(this.rid);
        dest.writeString(this.rcd);
        dest.writeString(this.rdc);
        dest.writeString(this.rut);
        dest.writeString(this.spd);
        dest.writeString(this.ctp);
        dest.writeString(this.ctn);
        dest.writeString(this.cmp);
        dest.writeString(this.cmt);
        dest.writeString(this.clp);
        dest.writeString(this.csc);
        dest.writeString(this.csd);
        dest.writeString(this.ced);
        dest.writeString(this.csb);
        dest.writeString(this.seb);
        dest.writeString(this.csp);
        dest.writeString(this.csf);
        dest.writeString(this.csy);
        dest.writeString(this.ct);
        dest.writeString(this.sty);
        // The three fields declared further down the class are written last, after sty, matching
        // the read order in the Parcel constructor.
        dest.writeString(this.len);
        dest.writeString(this.rtype);
        dest.writeString(this.rbname);
    }


    /**
     * Reached through CREATOR when Android rebuilds a Product from a parcel. It reads the fields
     * in the order writeToParcel wrote them. If the two orders ever differ, values shift into the
     * wrong fields without any error being raised.
     */
    protected Product(Parcel in) {
        this.cpo = in.readString();
        this.cpn = in.readString();
        this.cpt = in.readString();
        this.pno = in.readString();
        this.pnm = in.readString();
        this.ptp = in.readString();
        this.rss = in.readString();
        this.res = in.readString();
        this.rid = in.readString();
        this.rcd = in.readString();
        this.rdc = in.readString();
        this.rut = in.readString();
        this.spd = in.readString();
        this.ctp = in.readString();
        this.ctn = in.readString();
        this.cmp = in.readString();
        this.cmt = in.readString();
        this.clp = in.readString();
        this.csc = in.readString();
        this.csd = in.readString();
        this.ced = in.readString();
        this.csb = in.readString();
        this.seb = in.readString();
        this.csp = in.readString();
        this.csf = in.readString();
        this.csy = in.readString();
        this.ct = in.readString();
        this.sty = in.readString();
        this.len = in.readString();
        this.rtype = in.readString();
        this.rbname = in.readString();
    }

    /**
     * Each accessor below only reads or replaces one field, with no checks or copying, and every
     * setter accepts null.
     */
    public String getCpo() {
        return cpo;
    }

    public void setCpo(String cpo) {
        this.cpo = cpo;
    }

    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public String getCpt() {
        return cpt;
    }

    public void setCpt(String cpt) {
        this.cpt = cpt;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getPtp() {
        return ptp;
    }

    public void setPtp(String ptp) {
        this.ptp = ptp;
    }

    public String getRss() {
        return rss;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getRdc() {
        return rdc;
    }

    public void setRdc(String rdc) {
        this.rdc = rdc;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel Products,
     * including Products nested in Proitem, Proitems and ProductDayArrayResult. createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new Product[size];
        }
    };

    /**
     * Although declared after CREATOR, these three are ordinary instance fields. They bind to the
     * JSON keys len, rtype and rbname and are part of both the constructor and the parcel order.
     */
    @JsonProperty("len")
    private String len;
    @JsonProperty("rtype")
    private String rtype;
    @JsonProperty("rbname")
    private String rbname;

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRbname() {
        return rbname;
    }

    public void setRbname(String rbname) {
        this.rbname = rbname;
    }

    /**
     * Returns the same shared CREATOR instance held in the static field.
     */
    public static Creator<Product> getCREATOR() {
        return CREATOR;
    }

    public String getCtp() {
        return ctp;
    }

    public void setCtp(String ctp) {
        this.ctp = ctp;
    }

    public String getCtn() {
        return ctn;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public String getCmt() {
        return cmt;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
    }

    public String getClp() {
        return clp;
    }

    public void setClp(String clp) {
        this.clp = clp;
    }

    public String getCsc() {
        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }

    public String getCsd() {
        return csd;
    }

    public void setCsd(String csd) {
        this.csd = csd;
    }

    public String getCed() {
        return ced;
    }

    public void setCed(String ced) {
        this.ced = ced;
    }

    public String getCsb() {
        return csb;
    }

    public void setCsb(String csb) {
        this.csb = csb;
    }

    public String getSeb() {
        return seb;
    }

    public void setSeb(String seb) {
        this.seb = seb;
    }

    public String getCsp() {
        return csp;
    }

    public void setCsp(String csp) {
        this.csp = csp;
    }

    public String getCsf() {
        return csf;
    }

    public void setCsf(String csf) {
        this.csf = csf;
    }

    public String getCsy() {
        return csy;
    }

    public void setCsy(String csy) {
        this.csy = csy;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getSty() {
        return sty;
    }

    public void setSty(String sty) {
        this.sty = sty;
    }
}
