/*
 * Parcelable pair of entrance and source strings describing where an ad request came from; either
 * may be null. The Parcel constructor reads the strings in the same order that writeToParcel
 * writes them, entrance first and source second. That order must stay matched, or the two values
 * swap on the receiving side.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告场景路径：活动入口 + 活动来源
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copy constructor; a null argument yields an empty path with both fields null instead of
     * throwing.
     */
    public SceneAdPath(SceneAdPath path) {
        if (path != null) {
            this.activityEntrance = path.activityEntrance;
            this.activitySource = path.activitySource;
        }
    }

    protected SceneAdPath(Parcel in) {
        activityEntrance = in.readString();
        activitySource = in.readString();
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by the Parcelable contract: the platform looks up this static field by name to
     * recreate instances and arrays.
     */
    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in);
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
