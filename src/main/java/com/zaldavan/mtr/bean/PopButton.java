/*
 * A button that shows a Station: setting the station also sets its label, and the getters pass
 * through the station's code, name and map coordinates.
 */
package com.zaldavan.mtr.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PopButton extends Button {

    /**
     * Starts as an empty Station, so before setStation the getters return null or zero instead of
     * failing.
     */
    private Station station = new Station();

    public PopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final String getCode() {
        return station.code;
    }

    public final Station getStation() {
        return station;
    }

    public final void setStation(Station station) {
        this.station = station;
        setText("   " + station.name + "  ");
    }

    /**
     * Returns the bare name, without the spaces that setStation adds to the displayed label.
     */
    @Override
    public CharSequence getText(){
        return station.name;
    }
    
    public final float getStationX() {
        return station.mapX;
    }

    public final float getStationY() {
        return station.mapY;
    }
}
