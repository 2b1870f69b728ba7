/*
 * Carries one name for a name search, as JSON under the key name and as a Parcelable. The public
 * constructor sets the name; the package-private no-argument constructor is there for Jackson,
 * which then fills the field from the JSON.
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
public class SearchNameQuery extends BaseQuery implements Parcelable {

    /**
     * A null name is left out of the JSON because of NON_NULL, so the request then goes out with
     * no name key.
     */
    @JsonProperty("name")
    private String name;

    @JsonCreator
    SearchNameQuery() {
    }

    public SearchNameQuery(String name) {
        this.name = name;
    }

    /**
     * Reads back the single string that writeToParcel writes.
     */
    protected SearchNameQuery(Parcel in) {
        super(in);
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public static final Creator<SearchNameQuery> CREATOR = new Creator<SearchNameQuery>() {
        @Override
        public SearchNameQuery createFromParcel(Parcel source) {
            return new SearchNameQuery(source);
        }

        @Override
        public SearchNameQuery[] newArray(int size) {
            return new SearchNameQuery[size];
        }
    };
}
