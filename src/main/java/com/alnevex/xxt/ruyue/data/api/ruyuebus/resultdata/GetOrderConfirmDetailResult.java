/*
 * Holds the confirmation details of an order as returned by the server, read by Jackson into
 * public fields that also have read-only getters. Twelve string fields and a list of seat strings
 * are written to a Parcel and read back in the same order by the protected constructor, which
 * CREATOR calls. There are no setters, so after construction the fields change only by direct
 * assignment.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetOrderConfirmDetailResult implements Parcelable {

    @JsonProperty("oid")
    public String oid;
    /**
     * The JSON key is capitalised while the field is not; the annotation is what links them, so
     * the field can be renamed safely, but changing the key string breaks the mapping.
     */
    @JsonProperty("Rcd")
    public String rcd;
    @JsonProperty("pnm")
    public String pnm;
    @JsonProperty("oc")
    public String oc;
    @JsonProperty("pct")
    public String pct;
    @JsonProperty("sid")
    public String sid;
    @JsonProperty("snm")
    public String snm;
    @JsonProperty("csp")
    public String csp;
    @JsonProperty("rbname")
    public String rbname;
    @JsonProperty("tjremark")
    public String tjremark;
    @JsonProperty("pid")
    public String pid;
    @JsonProperty("tp")
    public String tp;

    /**
     * Holds plain strings, so it goes through writeStringList and createStringArrayList instead of
     * a typed list with a CREATOR.
     */
    @JsonProperty("seat")
    public List<String> seat;

    public GetOrderConfirmDetailResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with the seat list last.
     */
    protected GetOrderConfirmDetailResult(Parcel in) {
        this.oid = in.readString();
        this.rcd = in.readString();
        this.pnm = in.readString();
        this.oc = in.readString();
        this.pct = in.readString();
        this.sid = in.readString();
        this.snm = in.readString();
        this.csp = in.readString();
        this.rbname = in.readString();
        this.tjremark = in.readString();
        this.pid = in.readString();
        this.tp = in.readString();
        // Returns null if a null list was written.
        this.seat = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oid);
        dest.writeString(this.rcd);
        dest.writeString(this.pnm);
        dest.writeString(this.oc);
        dest.writeString(this.pct);
        dest.writeString(this.sid);
        dest.writeString(this.snm);
        dest.writeString(this.csp);
        dest.writeString(this.rbname);
        dest.writeString(this.tjremark);
        dest.writeString(this.pid);
        dest.writeString(this.tp);
        // A null list is encoded so that it comes back as null, not as an empty list.
        dest.writeStringList(this.seat);
    }

    public String getOid() {
        return oid;
    }

    public String getRcd() {
        return rcd;
    }

    public String getPnm() {
        return pnm;
    }

    public String getOc() {
        return oc;
    }

    public String getPct() {
        return pct;
    }

    public String getSid() {
        return sid;
    }

    public String getSnm() {
        return snm;
    }

    public String getCsp() {
        return csp;
    }

    public String getRbname() {
        return rbname;
    }

    public String getTjremark() {
        return tjremark;
    }

    public String getPid() {
        return pid;
    }

    public String getTp() {
        return tp;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSeat() {
        return seat;
    }

    public static Creator<GetOrderConfirmDetailResult> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this field by name when unparcelling; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<GetOrderConfirmDetailResult> CREATOR = new Creator<GetOrderConfirmDetailResult>() {
        @Override
        public GetOrderConfirmDetailResult createFromParcel(Parcel in) {
            return new GetOrderConfirmDetailResult(in);
        }

        @Override
        public GetOrderConfirmDetailResult[] newArray(int size) {
            return new GetOrderConfirmDetailResult[size];
        }
    };
}
