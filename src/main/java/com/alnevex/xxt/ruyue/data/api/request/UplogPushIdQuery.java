/*
 * Bundles a user uuid, a device description and a push id into one request body, serialized under
 * uuid, equInfo and pushAppID. Callers can fill all three at once through the three-argument
 * constructor, while Jackson uses the empty constructor. In a Parcel the device model is nested as
 * its own Parcelable between the two strings, and the Parcel constructor reads the three values
 * back in that order.
 */
package com.alnevex.xxt.ruyue.data.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnevex.xxt.ruyue.data.api.model.EquipMentModel;

/**
 * Push id upload body: the user, the device info and the push id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UplogPushIdQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * Serialized as a nested JSON object under equInfo, and left out entirely when null.
     */
    @JsonProperty("equInfo")
    private EquipMentModel equipment;

    @JsonProperty("pushAppID")
    private String pushAppId;

    @JsonCreator
    public UplogPushIdQuery() {
    }

    public UplogPushIdQuery(String uuid, EquipMentModel equipment, String pushAppId) {
        this.uuid = uuid;
        this.equipment = equipment;
        this.pushAppId = pushAppId;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        // writeParcelable records the object's class name before its contents, so the reader needs
        // a class loader that can find EquipMentModel; a null equipment is written as a null
        // marker.
        dest.writeParcelable(this.equipment, flags);
        dest.writeString(this.pushAppId);
    }

    protected UplogPushIdQuery(Parcel in) {
        this.uuid = in.readString();
        // Passing EquipMentModel's class loader lets the Parcel find its CREATOR; a null marker
        // gives null here.
        this.equipment = in.readParcelable(EquipMentModel.class.getClassLoader());
        this.pushAppId = in.readString();
    }

    public static final Creator<UplogPushIdQuery> CREATOR = new Creator<UplogPushIdQuery>() {
        @Override
        public UplogPushIdQuery createFromParcel(Parcel source) {
            return new UplogPushIdQuery(source);
        }

        @Override
        public UplogPushIdQuery[] newArray(int size) {
            return new UplogPushIdQuery[size];
        }
    };
}
