/*
 * Stand-in for AMap search's WalkStep (com.amap.api.services.route; the served search SDK only
 * answers from AMap's servers): one stretch of a walk.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Only distance, duration, polyline and assistant action exist here; AMap's WalkStep also carries
 * an instruction, orientation, road and action, which this stub lacks.
 */
public class WalkStep implements Parcelable {
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;
    private final String assistantAction;

    public WalkStep(float distance, float duration, List<LatLonPoint> polyline, String assistantAction) {
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
        this.assistantAction = assistantAction;
    }

    protected WalkStep(Parcel in) {
        distance = in.readFloat();
        duration = in.readFloat();
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
        assistantAction = in.readString();
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline == null ? new ArrayList<LatLonPoint>() : polyline;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeTypedList(polyline);
        dest.writeString(assistantAction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
