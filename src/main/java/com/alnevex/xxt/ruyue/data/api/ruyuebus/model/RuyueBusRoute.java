/*
 * Holds one bus route record as it comes from the server, and carries it between Android
 * components as a Parcelable. Jackson fills each field from the JSON property named in its
 * @JsonProperty annotation, and every value is kept as a String or as a list or string-keyed map
 * of other Parcelable model types, with no parsing or checks. writeToParcel and the Parcel
 * constructor share one fixed sequence: eleven strings, two typed lists, one string, two maps, one
 * typed list and a final map. The two must be changed together, or every later field reads shifted
 * data.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ignoreUnknown lets a response carry properties that have no field here without failing the
 * parse, and NON_NULL leaves null fields out when this object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RuyueBusRoute implements Parcelable {

    /**
     * Jackson uses this no-argument constructor to create an empty object before it sets the
     * annotated fields.
     */
    public RuyueBusRoute() {
    }

    /**
     * Jackson matches property names case-sensitively by default, so the mixed capitals in these
     * keys must match the JSON exactly.
     */
    @JsonProperty("Routecd")
    private String Routecd;
    @JsonProperty("Routenm")
    private String Routenm;
    @JsonProperty("Routeid")
    private String Routeid;
    @JsonProperty("Routeput")
    private String Routeput;
    @JsonProperty("maxprc")
    private String maxprc;
    @JsonProperty("Routespd")
    private String Routespd;
    @JsonProperty("Routedec")
    private String Routedec;
    @JsonProperty("minprc")
    private String minprc;
    @JsonProperty("prolist")
    private String prolist;
    @JsonProperty("rbname")
    private String rbname;
    @JsonProperty("protimes")
    private String protimes;
    @JsonProperty("proitems")
    private List<Proitems> proitems;
    @JsonProperty("procouop")
    private List<Procouop> procouop;
    /**
     * An encoded string stored here as received; no method in this class parses it.
     */
    @JsonProperty("protimesbyrid")
    private String protimesbyrid;
    /**
     * Keyed by string, with ArrayList values so each entry can go through writeTypedList and come
     * back through createTypedArrayList in the Parcel code.
     */
    @JsonProperty("productcouplists")
    private Map<String, ArrayList<Productcouplist>> productcouplists;

    @JsonProperty("propricelists")
    private Map<String,ArrayList<Propricelists>> propricelists;

    /**
     * The singular productcouplist is a flat list kept apart from the productcouplists map above,
     * and each is parceled on its own.
     */
    @JsonProperty("productcouplist")
    private List<Productcouplist> productcouplist;
    @JsonProperty("pcoupolist")
    private Map<String, ArrayList<Propricelist>> pcoupolist;

    public String getRoutecd() {
        return Routecd;
    }

    public void setRoutecd(String routecd) {
        Routecd = routecd;
    }

    public String getRoutenm() {
        return Routenm;
    }

    public void setRoutenm(String routenm) {
        Routenm = routenm;
    }

    public String getRouteid() {
        return Routeid;
    }

    public void setRouteid(String routeid) {
        Routeid = routeid;
    }

    public String getRouteput() {
        return Routeput;
    }

    public void setRouteput(String routeput) {
        Routeput = routeput;
    }

    public String getMaxprc() {
        return maxprc;
    }

    public void setMaxprc(String maxprc) {
        this.maxprc = maxprc;
    }

    public String getRoutespd() {
        return Routespd;
    }

    public void setRoutespd(String routespd) {
        Routespd = routespd;
    }

    public String getRoutedec() {
        return Routedec;
    }

    public void setRoutedec(String routedec) {
        Routedec = routedec;
    }

    public String getMinprc() {
        return minprc;
    }

    public void setMinprc(String minprc) {
        this.minprc = minprc;
    }

    public String getProlist() {
        return prolist;
    }

    public void setProlist(String prolist) {
        this.prolist = prolist;
    }

    public String getRbname() {
        return rbname;
    }

    public void setRbname(String rbname) {
        this.rbname = rbname;
    }

    public String getProtimes() {
        return protimes;
    }

    public void setProtimes(String protimes) {
        this.protimes = protimes;
    }

    public List<Proitems> getProitems() {
        return proitems;
    }

    public void setProitems(List<Proitems> proitems) {
        this.proitems = proitems;
    }

    public List<Procouop> getProcouop() {
        return procouop;
    }

    public void setProcouop(List<Procouop> procouop) {
        this.procouop = procouop;
    }

    public String getProtimesbyrid() {
        return protimesbyrid;
    }

    public void setProtimesbyrid(String protimesbyrid) {
        this.protimesbyrid = protimesbyrid;
    }

    public Map<String,ArrayList<Productcouplist>> getProductcouplists() {
        return productcouplists;
    }

    public void setProductcouplists(Map<String,ArrayList<Productcouplist>> productcouplists) {
        this.productcouplists = productcouplists;
    }

    public List<Productcouplist> getProductcouplist() {
        return productcouplist;
    }

    public void setProductcouplist(List<Productcouplist> productcouplist) {
        this.productcouplist = productcouplist;
    }

    public Map<String, ArrayList<Propricelist>> getPcoupolist() {
        return pcoupolist;
    }

    public void setPcoupolist(Map<String, ArrayList<Propricelist>> pcoupolist) {
        this.pcoupolist = pcoupolist;
    }

    public Map<String,ArrayList<Propricelists>> getPropricelists() {
        return propricelists;
    }

    public void setPropricelists(Map<String,ArrayList<Propricelists>> propricelists) {
        this.propricelists = propricelists;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel layout, and the Parcel constructor must read the
        // same fields in the same order.
        dest.writeString(this.Routecd);
        dest.writeString(this.Routenm);
        dest.writeString(this.Routeid);
        dest.writeString(this.Routeput);
        dest.writeString(this.maxprc);
        dest.writeString(this.Routespd);
        dest.writeString(this.Routedec);
        dest.writeString(this.minprc);
        dest.writeString(this.prolist);
        dest.writeString(this.rbname);
        dest.writeString(this.protimes);
        // writeTypedList writes a null list as a -1 marker, which createTypedArrayList reads back
        // as null, so a null list stays null after a round trip.
        dest.writeTypedList(this.proitems);
        dest.writeTypedList(this.procouop);
        dest.writeString(this.protimesbyrid);

        // Each map is written as a count followed by (key, typed list) pairs; a null map is
        // written as a count of zero.
        dest.writeInt(productcouplists == null ? 0 : productcouplists.size());
        if (productcouplists != null) {
            for (Map.Entry<String, ArrayList<Productcouplist>> entry : productcouplists.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        dest.writeInt(propricelists == null ? 0 : propricelists.size());
        if (propricelists != null) {
            for (Map.Entry<String, ArrayList<Propricelists>> entry : propricelists.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
        // The flat list sits between the second and third map in the stream, and the constructor
        // reads it at the same point.
        dest.writeTypedList(this.productcouplist);

        dest.writeInt(pcoupolist == null ? 0 : pcoupolist.size());
        if (pcoupolist != null) {
            for (Map.Entry<String, ArrayList<Propricelist>> entry : pcoupolist.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
    }

    /**
     * Rebuilds a route from a Parcel written by writeToParcel, reading each field in exactly the
     * order it was written.
     */
    protected RuyueBusRoute(Parcel in) {
        this.Routecd = in.readString();
        this.Routenm = in.readString();
        this.Routeid = in.readString();
        this.Routeput = in.readString();
        this.maxprc = in.readString();
        this.Routespd = in.readString();
        this.Routedec = in.readString();
        this.minprc = in.readString();
        this.prolist = in.readString();
        this.rbname = in.readString();
        this.protimes = in.readString();
        this.proitems = in.createTypedArrayList(Proitems.CREATOR);
        this.procouop = in.createTypedArrayList(Procouop.CREATOR);
        this.protimesbyrid = in.readString();
        // A map written as null arrives with a count of zero. For example, a route with a null
        // productcouplists reads size 0, skips the loop and ends with an empty HashMap, so after a
        // round trip the maps are never null.
        int productcouplistSize = in.readInt();
        // The stored count is used only as the initial capacity of the new map.
        this.productcouplists = new HashMap<>(productcouplistSize);
        for (int i = 0; i < productcouplistSize; i++) {
            String key = in.readString();
            ArrayList<Productcouplist> value = in.createTypedArrayList(Productcouplist.CREATOR);
            this.productcouplists.put(key, value);
        }

        int propricelistsSize = in.readInt();
        this.propricelists = new HashMap<>(propricelistsSize);
        for (int i = 0; i < propricelistsSize; i++) {
            String key = in.readString();
            ArrayList<Propricelists> value = in.createTypedArrayList(Propricelists.CREATOR);
            this.propricelists.put(key, value);
        }

        this.productcouplist = in.createTypedArrayList(Productcouplist.CREATOR);

        int pcoupolistSize = in.readInt();
        this.pcoupolist = new HashMap<>(pcoupolistSize);
        for (int i = 0; i < pcoupolistSize; i++) {
            String key = in.readString();
            ArrayList<Propricelist> value = in.createTypedArrayList(Propricelist.CREATOR);
            this.pcoupolist.put(key, value);
        }
    }

    /**
     * Android finds this static CREATOR field to rebuild RuyueBusRoute objects from a Parcel, and
     * to make typed arrays through newArray.
     */
    public static final Parcelable.Creator<RuyueBusRoute> CREATOR = new Parcelable.Creator<RuyueBusRoute>() {
        @Override
        public RuyueBusRoute createFromParcel(Parcel source) {
            return new RuyueBusRoute(source);
        }

        @Override
        public RuyueBusRoute[] newArray(int size) {
            return new RuyueBusRoute[size];
        }
    };
}
