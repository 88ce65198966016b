/*
 * Builds Station objects from a Parcel through Station's package-private constructor and makes
 * Station arrays; Station.CREATOR holds one instance.
 */
package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StationCreator implements Parcelable.Creator {

    @Override
	public final Object createFromParcel( Parcel parcel) {
        return new Station(parcel);
    }

    @Override
	public final Object[] newArray(int size) {
        return new Station[size];
    }
}
