/*
 * Stand-in for the map service's overlay: something that the map hands its canvas to draw on.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
