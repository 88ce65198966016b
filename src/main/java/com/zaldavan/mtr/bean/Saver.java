/*
 * A saving spot with coordinates, a location text, an mtr station text and a saving amount, made
 * Parcelable so it can be passed in a Parcel.
 */
package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Saver implements Parcelable {

    public double latitude;

    public double longitude;

    public String location;

    public String mtr;

    public String saving;

    public Saver() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (location, latitude, longitude,
     * mtr, saving); changing one order without the other shifts every later value.
     */
    Saver(Parcel in) {
        location = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mtr = in.readString();
        saving = in.readString();
    }
    
    public final static Parcelable.Creator CREATOR = new SaverCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(location);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(mtr);
        parcel.writeString(saving);
    }

    @Override
    public final String toString() {
        return "Saver ( " + super.toString() + "    location = " + location + "    latitude = " + latitude + "    longitude = " + longitude
                + "    MTR = " + mtr + "    saving = " + saving + "     )";
    }
}
