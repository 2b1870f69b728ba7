/*
 * Maps one demand entry from JSON into public fields and lets it travel between Android components
 * as a Parcelable. Unknown keys are ignored on reading, and null strings are left out on writing.
 * writeToParcel sends the int first and the nine strings after it, and the protected constructor
 * reads them back in that exact order; CREATOR sends unparcelling there.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetMyDemandResult implements Parcelable {

    /**
     * A primitive int, so it is 0 when missing from the JSON and always present in output.
     */
    @JsonProperty("account")
    public int account;
    @JsonProperty("time")
    public String time;
    @JsonProperty("uid")
    public String uid;
    @JsonProperty("did")
    public String did;
    @JsonProperty("stid")
    public String stid;
    @JsonProperty("stn")
    public String stn;
    @JsonProperty("etid")
    public String etid;
    @JsonProperty("etn")
    public String etn;
    @JsonProperty("dis")
    public String dis;
    @JsonProperty("ct")
    public String ct;

    /**
     * Assigns all ten values as given, with no checks.
     */
    public GetMyDemandResult(int account, String time, String uid, String did, String stid, String stn,
                             String etid, String etn, String dis, String ct) {
        this.account = account;
        this.time = time;
        this.uid = uid;
        this.did = did;
        this.stid = stid;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.dis = dis;
        this.ct = ct;
    }

    public GetMyDemandResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match the readInt in the protected constructor; reading it as a
        // string would shift every later value.
        dest.writeInt(this.account);
        dest.writeString(this.time);
        dest.writeString(this.uid);
        dest.writeString(this.did);
        dest.writeString(this.stid);
        dest.writeString(this.stn);
        dest.writeString(this.etid);
        dest.writeString(this.etn);
        dest.writeString(this.dis);
        dest.writeString(this.ct);
    }

    protected GetMyDemandResult(Parcel in) {
        this.account = in.readInt();
        this.time = in.readString();
        this.uid = in.readString();
        this.did = in.readString();
        this.stid = in.readString();
        this.stn = in.readString();
        this.etid = in.readString();
        this.etn = in.readString();
        this.dis = in.readString();
        this.ct = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<GetMyDemandResult> CREATOR = new Parcelable.Creator<GetMyDemandResult>() {
        @Override
        public GetMyDemandResult createFromParcel(Parcel source) {
            return new GetMyDemandResult(source);
        }

        @Override
        public GetMyDemandResult[] newArray(int size) {
            return new GetMyDemandResult[size];
        }
    };
}
