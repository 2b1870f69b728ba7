/*
 * Request body of eleven strings, written to JSON by Jackson under the keys in the JsonProperty
 * annotations and also passed between components as a Parcelable. NON_NULL drops fields left null
 * from the JSON, and unknown keys are ignored when reading. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.alnevex.xxt.ruyue.login.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;

/**
 * Driver appraisal: the user, the chosen appraisal ids, the text, a picture, the route and five extra values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddDriverQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("tid")
    private String tid;
    @JsonProperty("content")
    private String content;
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("routename")
    private String routename;
    @JsonProperty("routeid")
    private String routeid;
    @JsonProperty("extraA")
    private String extraA;
    @JsonProperty("extraB")
    private String extraB;
    @JsonProperty("extraC")
    private String extraC;
    @JsonProperty("extraD")
    private String extraD;
    @JsonProperty("extraE")
    private String extraE;

    /**
     * No-argument constructor for Jackson, which then fills the private fields through their
     * annotated properties; it is package-private, so other code uses the full constructor.
     */
    @JsonCreator
    AddDriverQuery() {
    }

    /**
     * Every argument is stored as given; any may be null, and a null one is left out of the JSON.
     */
    public AddDriverQuery(String uuid, String tid, String content, String pic, String routename, String routeid, String extraA, String extraB, String extraC, String extraD, String extraE) {
        this.uuid = uuid;
        this.tid = tid;
        this.content = content;
        this.pic = pic;
        this.routename = routename;
        this.routeid = routeid;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.extraD = extraD;
        this.extraE = extraE;
    }

    /**
     * Android uses this Creator to rebuild instances from a Parcel, through the protected
     * constructor below.
     */
    public static final Creator<AddDriverQuery> CREATOR = new Creator<AddDriverQuery>() {
        @Override
        public AddDriverQuery createFromParcel(Parcel source) {
            return new AddDriverQuery(source);
        }

        @Override
        public AddDriverQuery[] newArray(int size) {
            return new AddDriverQuery[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel writes them, uuid first and extraE last;
     * reordering one side without the other would put values into the wrong fields.
     */
    protected AddDriverQuery(Parcel in) {
        this.uuid = in.readString();
        this.tid = in.readString();
        this.content = in.readString();
        this.pic = in.readString();
        this.routename = in.readString();
        this.routeid = in.readString();
        this.extraA = in.readString();
        this.extraB = in.readString();
        this.extraC = in.readString();
        this.extraD = in.readString();
        this.extraE = in.readString();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both accept null, so a null field comes back as null after a
        // round trip.
        dest.writeString(this.uuid);
        dest.writeString(this.tid);
        dest.writeString(this.content);
        dest.writeString(this.pic);
        dest.writeString(this.routename);
        dest.writeString(this.routeid);
        dest.writeString(this.extraA);
        dest.writeString(this.extraB);
        dest.writeString(this.extraC);
        dest.writeString(this.extraD);
        dest.writeString(this.extraE);
    }
}
