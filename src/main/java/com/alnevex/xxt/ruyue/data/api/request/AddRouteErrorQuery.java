/*
 * Request body for reporting a problem on a route, holding seven strings such as the route id, a
 * picture value, text content and a contact. Callers build it empty and call the setters they
 * need. With NON_NULL, any string left null is omitted from the JSON, so a report with only
 * routeid and content set sends just those two keys. writeToParcel and the Parcel constructor move
 * all seven strings in declaration order.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddRouteErrorQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("tid")
    private String tid;
    @JsonProperty("routeid")
    private String routeid;
    /**
     * Sent under the key pic; the code treats it as an opaque string.
     */
    @JsonProperty("pic")
    private String picture;
    @JsonProperty("content")
    private String content;
    @JsonProperty("routestationname")
    private String routestationname;
    @JsonProperty("contact")
    private String contact;

    @JsonCreator
    public AddRouteErrorQuery() {
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setRouteid(String routeid) {
        this.routeid = routeid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every string goes through writeString, which records nulls as well, so the reader can take
     * the seven values back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.tid);
        dest.writeString(this.routeid);
        dest.writeString(this.picture);
        dest.writeString(this.content);
        dest.writeString(this.routestationname);
        dest.writeString(this.contact);
    }

    /**
     * The order must match writeToParcel exactly; super(in) consumes nothing.
     */
    protected AddRouteErrorQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.tid = in.readString();
        this.routeid = in.readString();
        this.picture = in.readString();
        this.content = in.readString();
        this.routestationname = in.readString();
        this.contact = in.readString();
    }

    public static final Creator<AddRouteErrorQuery> CREATOR = new Creator<AddRouteErrorQuery>() {
        @Override
        public AddRouteErrorQuery createFromParcel(Parcel source) {
            return new AddRouteErrorQuery(source);
        }

        @Override
        public AddRouteErrorQuery[] newArray(int size) {
            return new AddRouteErrorQuery[size];
        }
    };
}
