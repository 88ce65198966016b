/*
 * Rebuilds ServiceTime objects from a Parcel through their Parcel constructor, and makes
 * ServiceTime arrays of the requested size for the Parcelable framework.
 */
package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceTimeCreator implements Parcelable.Creator {

    @Override
	public final Object createFromParcel(Parcel parcel) {
        return new ServiceTime(parcel);
    }

    @Override
	public final Object[] newArray(int size) {
        return new ServiceTime[size];
    }
}
