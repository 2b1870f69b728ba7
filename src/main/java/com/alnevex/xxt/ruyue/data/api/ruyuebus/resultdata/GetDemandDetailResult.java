/*
 * Holds one demand record returned by the server, read from JSON by Jackson into private fields
 * and exposed through getters and setters. Unknown JSON keys are ignored. On output, null
 * reference fields are skipped, but the int and double fields are always written, as 0 if never
 * set. The same object can be sent between Android components as a Parcelable; writeToParcel and
 * the protected constructor handle the eleven fields in one fixed order, with timePers sent as a
 * typed list of TimePers.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TimePers;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetDemandDetailResult implements Parcelable {

    /**
     * A primitive, so a missing key leaves 0 rather than null; callers cannot tell an absent value
     * from a real zero.
     */
    @JsonProperty("totalPers")
    private int totalPers;
    /**
     * Written and read with writeDouble and readDouble, so the exact double value crosses the
     * parcel unchanged.
     */
    @JsonProperty("price")
    private double price;
    /**
     * Null when the key is missing; getTimePers returns this same list, so changes made through it
     * affect this object.
     */
    @JsonProperty("timePers")
    private List<TimePers> timePers;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("did")
    private String did;
    @JsonProperty("stid")
    private String stid;
    @JsonProperty("stn")
    private String stn;
    @JsonProperty("etid")
    private String etid;
    @JsonProperty("etn")
    private String etn;
    @JsonProperty("dis")
    private String dis;
    @JsonProperty("ct")
    private String ct;

    public GetDemandDetailResult() {
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public GetDemandDetailResult(int totalPers, double price, List<TimePers> timePers, String uid,
                                 String did, String stid, String stn, String etid, String etn, String dis, String ct) {
        this.totalPers = totalPers;
        this.price = price;
        this.timePers = timePers;
        this.uid = uid;
        this.did = did;
        this.stid = stid;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.dis = dis;
        this.ct = ct;
    }

    public static final Parcelable.Creator<GetDemandDetailResult> CREATOR = new Parcelable.Creator<GetDemandDetailResult>() {
        @Override
        public GetDemandDetailResult createFromParcel(Parcel source) {
            return new GetDemandDetailResult(source);
        }

        @Override
        public GetDemandDetailResult[] newArray(int size) {
            return new GetDemandDetailResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Types must match the reads: an int, then a double, then the typed list, then eight
        // strings; reading a written double with readInt would shift every later value.
        dest.writeInt(this.totalPers);
        dest.writeDouble(this.price);
        dest.writeTypedList(this.timePers);
        dest.writeString(this.uid);
        dest.writeString(this.did);
        dest.writeString(this.stid);
        dest.writeString(this.stn);
        dest.writeString(this.etid);
        dest.writeString(this.etn);
        dest.writeString(this.dis);
        dest.writeString(this.ct);
    }

    protected GetDemandDetailResult(Parcel in) {
        this.totalPers = in.readInt();
        this.price = in.readDouble();
        // Returns null if a null list was written; otherwise returns a new ArrayList of TimePers,
        // each rebuilt through TimePers.CREATOR.
        this.timePers = in.createTypedArrayList(TimePers.CREATOR);
        this.uid = in.readString();
        this.did = in.readString();
        this.stid = in.readString();
        this.stn = in.readString();
        this.etid = in.readString();
        this.etn = in.readString();
        this.dis = in.readString();
        this.ct = in.readString();
    }

    public int getTotalPers() {
        return totalPers;
    }

    public void setTotalPers(int totalPers) {
        this.totalPers = totalPers;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<TimePers> getTimePers() {
        return timePers;
    }

    /**
     * Replaces the reference; no copy is made.
     */
    public void setTimePers(List<TimePers> timePers) {
        this.timePers = timePers;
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

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    /**
     * Returns the same CREATOR field that Android uses when unparcelling.
     */
    public static Creator<GetDemandDetailResult> getCREATOR() {
        return CREATOR;
    }
}
