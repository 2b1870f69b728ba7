/*
 * Holds an Integer id and three strings, read from JSON by Jackson and passed between Android
 * components as a Parcel. With no setters, values come only from the constructors or from Jackson
 * writing the annotated private fields.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NearStation implements Parcelable {
    /**
     * sid (Integer): 站点id ,
     * sname (String): 站点名 ,
     * mlat (String): 站点纬度 ,
     * mlng (String): 站点经度
     */
    public NearStation(Integer sid, String sname, String mlat, String mlng) {
        this.sid = sid;
        this.sname = sname;
        this.mlat = mlat;
        this.mlng = mlng;
    }

    /**
     * Boxed, so sid can be null; that is why the parcel code uses writeValue and readValue for it
     * instead of writeInt.
     */
    @JsonProperty("sid")
    private Integer sid;
    @JsonProperty("sname")
    private String sname;
    @JsonProperty("mlat")
    private String mlat;
    @JsonProperty("mlng")
    private String mlng;

    /**
     * Jackson needs this to create an empty instance before it fills the annotated fields.
     */
    public NearStation() {

    }

    public Integer getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getMlat() {
        return mlat;
    }

    public String getMlng() {
        return mlng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the number, so a null sid survives the round trip
        // instead of failing on unboxing.
        dest.writeValue(this.sid);
        dest.writeString(this.sname);
        dest.writeString(this.mlat);
        dest.writeString(this.mlng);
    }

    protected NearStation(Parcel in) {
        // Must pair with writeValue above; the cast yields null when null was written.
        this.sid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sname = in.readString();
        this.mlat = in.readString();
        this.mlng = in.readString();
    }

    public static final Parcelable.Creator<NearStation> CREATOR = new Parcelable.Creator<NearStation>() {
        @Override
        public NearStation createFromParcel(Parcel source) {
            return new NearStation(source);
        }

        @Override
        public NearStation[] newArray(int size) {
            return new NearStation[size];
        }
    };
}
