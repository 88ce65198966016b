package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * First and last train from a station towards one destination.
 */
public class ServiceTime implements Parcelable {

    public String destination;

    public String interchange;

    public String firstTrain;

    public String lastTrain;

    public ServiceTime() {
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them.
     */
    ServiceTime(Parcel in) {
        destination = in.readString();
        interchange = in.readString();
        firstTrain = in.readString();
        lastTrain = in.readString();
    }

    public final static Parcelable.Creator CREATOR = new ServiceTimeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(destination);
        parcel.writeString(interchange);
        parcel.writeString(firstTrain);
        parcel.writeString(lastTrain);
    }
}
