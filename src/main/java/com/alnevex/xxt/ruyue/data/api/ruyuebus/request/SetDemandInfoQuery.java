/*
 * Request body of eight strings sent under the JSON keys uid, stid, stn, etid, etn, dis, s_time
 * and did. It can be built from explicit values, from a GetDemandDetailResult plus uid and s_time,
 * or restored from a Parcel. writeToParcel and the Parcel constructor handle the eight strings in
 * the same fixed order, after BaseQuery has taken its part of the parcel.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;

/***
 * <p>描述:添加或者修改需求</p>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetDemandInfoQuery extends BaseQuery implements Parcelable  {
    @JsonProperty("uid")
    public String uid;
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
    @JsonProperty("s_time")
    public String s_time;
    @JsonProperty("did")
    public String did;
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is uid, stid, stn, etid, etn, dis, s_time, did. Any reordering must be mirrored in
     * the Parcel constructor, since the reads are positional.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.stid);
        dest.writeString(this.stn);
        dest.writeString(this.etid);
        dest.writeString(this.etn);
        dest.writeString(this.dis);
        dest.writeString(this.s_time);
        dest.writeString(this.did);
    }

    protected SetDemandInfoQuery(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.stid = in.readString();
        this.stn = in.readString();
        this.etid = in.readString();
        this.etn = in.readString();
        this.dis = in.readString();
        this.s_time = in.readString();
        this.did = in.readString();
    }

    public static final Creator<SetDemandInfoQuery> CREATOR = new Creator<SetDemandInfoQuery>() {
        @Override
        public SetDemandInfoQuery createFromParcel(Parcel source) {
            return new SetDemandInfoQuery(source);
        }

        @Override
        public SetDemandInfoQuery[] newArray(int size) {
            return new SetDemandInfoQuery[size];
        }
    };
    /**
     * BaseQuery reads from the parcel, while all eight fields come from the arguments rather than
     * from the parcel.
     */
    public SetDemandInfoQuery(Parcel parcel, String uid, String stid, String stn, String etid, String etn, String dis, String s_time, String did)
    {
        super(parcel);
        this.uid=uid;
        this.stid = stid;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.dis = dis;
        this.s_time = s_time;
        this.did = did;
    }
    public SetDemandInfoQuery(String uid,String stid,String stn,String etid,String etn,String dis,String s_time,String did){
        this.uid = uid;
        this.stid = stid;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.dis = dis;
        this.s_time = s_time;
        this.did = did;
    }
    /**
     * This form omits did and leaves it null, so the JSON carries no did key. The eight-argument
     * form sends one.
     */
    public SetDemandInfoQuery(String uid,String stid,String stn,String etid,String etn,String dis,String s_time){
        this.uid = uid;
        this.stid = stid;
        this.stn = stn;
        this.etid = etid;
        this.etn = etn;
        this.dis = dis;
        this.s_time = s_time;
    }
    /**
     * Copies stid, stn, etid, etn, dis and did from the detail result, but takes uid and s_time
     * from the arguments, so the time always comes from the caller. getDemandDetailResult must not
     * be null, because its getters are called directly.
     */
    public SetDemandInfoQuery(String uid,GetDemandDetailResult getDemandDetailResult,String s_time){
        this.uid=uid;
        this.stid = getDemandDetailResult.getStid();
        this.stn = getDemandDetailResult.getStn();
        this.etid = getDemandDetailResult.getEtid();
        this.etn = getDemandDetailResult.getEtn();
        this.dis = getDemandDetailResult.getDis();
        this.s_time = s_time;
        this.did = getDemandDetailResult.getDid();
    }

    /**
     * Leaves every field null. With NON_NULL, only the fields assigned later appear in the JSON.
     */
    public SetDemandInfoQuery() {
    }
}
