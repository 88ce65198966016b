/*
 * Rebuilds Saver objects from a Parcel through Saver's package-private constructor and makes Saver
 * arrays; Saver.CREATOR holds one instance.
 */
package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SaverCreator implements Parcelable.Creator {

    @Override
	public final Object createFromParcel(Parcel parcel) {
        return new Saver(parcel);
    }

    @Override
	public final Object[] newArray(int size) {
        return new Saver[size];
    }
}
