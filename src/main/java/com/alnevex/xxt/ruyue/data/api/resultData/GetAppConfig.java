/*
 * Holds a list of AppConfigModel items and passes it between Android components as a Parcelable.
 * The list is written and read using the element type's CREATOR.
 */
package com.alnevex.xxt.ruyue.data.api.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAppConfig implements Parcelable {
    /**
     * This list is the only state: writeToParcel and the parcel constructor both handle just this
     * field.
     */
    private List<AppConfigModel> appConfigs;

    public static final Creator<GetAppConfig> CREATOR = new Creator<GetAppConfig>() {
        @Override
        public GetAppConfig createFromParcel(Parcel in) {
            return new GetAppConfig(in);
        }

        @Override
        public GetAppConfig[] newArray(int size) {
            return new GetAppConfig[size];
        }
    };

    protected GetAppConfig(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so appConfigs can
        // be null after a round trip.
        appConfigs = in.createTypedArrayList(AppConfigModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(appConfigs);
    }
}
