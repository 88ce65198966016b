/*
 * Describes a station: code, index, name, coordinates, first and last train times, the lines it
 * serves and its position on the map. It is Parcelable, so writeToParcel and the Parcel
 * constructor must list the fields in one shared order. StationCreator builds instances through
 * that constructor.
 */
package com.zaldavan.mtr.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Station implements Parcelable {

    public double latitude;

    public double longitude;

    /**
     * locX and locY are carried only through parcels and toString; no accessor exposes them.
     */
    private String locX;

    private String locY;

    public String code;

    public String index;

    public String name;

    public String firstTrain;

    /**
     * A raw list holding strings, since it is written and read with the parcel string-list
     * methods.
     */
    public List lines;

    public float mapX;

    public float mapY;

    public String lastTrain;

    public Station() {
    }

    Station(Parcel in) {
        index = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        code = in.readString();
        firstTrain = in.readString();
        lastTrain = in.readString();
        // A fresh list must exist before readStringList, which fills the list it is given rather
        // than returning one.
        lines = new ArrayList();
        in.readStringList(lines);
        mapX = in.readFloat();
        mapY = in.readFloat();
        locX = in.readString();
        locY = in.readString();
    }

    public final static Parcelable.Creator CREATOR = new StationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(index);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(firstTrain);
        parcel.writeString(lastTrain);
        parcel.writeStringList(lines);
        parcel.writeFloat(mapX);
        parcel.writeFloat(mapY);
        parcel.writeString(locX);
        parcel.writeString(locY);
    }

    @Override
    public final String toString() {
        return "Station ( " + super.toString() + "    index = " + index + "    name = " + name
            + "    code = " + code + "    firstTrain = " + firstTrain
            + "    lastTrain = " + lastTrain + "    line = " + lines
            + "    x = " + mapX + "    y = " + mapY + "    locx = " + locX
            + "    locy = " + locY + "    \n )";
    }
}
