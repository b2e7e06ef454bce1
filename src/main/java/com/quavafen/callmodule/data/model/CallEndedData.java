/*
 * Parcelable carrier of a single phone number for the call-ended page, rebuilt from a Parcel
 * through CREATOR.
 */
package com.quavafen.callmodule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话结束页的数据
 */
public class CallEndedData implements Parcelable {

    private String phoneNumber;

    public CallEndedData(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Fields must be read in the order writeToParcel writes them; a field added on one side must
     * be added on the other at the same place.
     */
    protected CallEndedData(Parcel in) {
        phoneNumber = in.readString();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<CallEndedData> CREATOR = new Creator<CallEndedData>() {
        @Override
        public CallEndedData createFromParcel(Parcel in) {
            return new CallEndedData(in);
        }

        @Override
        public CallEndedData[] newArray(int size) {
            return new CallEndedData[size];
        }
    };
}
