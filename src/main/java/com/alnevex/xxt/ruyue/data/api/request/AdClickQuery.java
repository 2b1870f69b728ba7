/*
 * Request body naming one ad by id, written to JSON under the key adid and left out when null. It
 * is also parcelable, so it can be passed between components. The id is filled only through
 * setAdId.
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
public class AdClickQuery extends BaseQuery implements Parcelable {

    @JsonProperty("adid")
    private String adId;

    @JsonCreator
    public AdClickQuery() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adId);
    }

    /**
     * Reads only adId, matching the single writeString. The implicit BaseQuery constructor takes
     * nothing from the parcel.
     */
    protected AdClickQuery(Parcel in) {
        this.adId = in.readString();
    }

    public static final Creator<AdClickQuery> CREATOR = new Creator<AdClickQuery>() {
        @Override
        public AdClickQuery createFromParcel(Parcel source) {
            return new AdClickQuery(source);
        }

        @Override
        public AdClickQuery[] newArray(int size) {
            return new AdClickQuery[size];
        }
    };

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
