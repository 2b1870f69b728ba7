/*
 * Carries a uuid and an integer status as a JSON request body, and as a Parcelable so it can pass
 * between Android components. Jackson builds it through the no-argument constructor and fills the
 * two annotated fields by their JSON names. The Parcel path writes the two fields and reads them
 * back in the same fixed order.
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
public class GetTicketQuery extends BaseQuery implements Parcelable {

    @JsonProperty("uuid")
    private String uuid;

    /**
     * A primitive, so NON_NULL never drops it: an unset status is sent as 0.
     */
    @JsonProperty("status")
    private int status;

    /**
     * Package-private, so code outside the package has to use the two-argument constructor;
     * Jackson still reaches this one through the annotation.
     */
    @JsonCreator
    GetTicketQuery() {
    }

    public GetTicketQuery(String uuid, int status) {
        this.uuid = uuid;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.uuid);
        out.writeInt(this.status);
    }

    /**
     * Reads uuid before status, matching writeToParcel; reading them in the other order would put
     * the values in the wrong fields.
     */
    protected GetTicketQuery(Parcel in) {
        super(in);
        this.uuid = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<GetTicketQuery> CREATOR = new Creator<GetTicketQuery>() {
        @Override
        public GetTicketQuery createFromParcel(Parcel source) {
            return new GetTicketQuery(source);
        }

        @Override
        public GetTicketQuery[] newArray(int size) {
            return new GetTicketQuery[size];
        }
    };
}
