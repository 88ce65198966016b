/*
 * Stand-in for the map service's point: a latitude and a longitude in micro-degrees.
 */
package com.google.android.maps;

public class GeoPoint {
	final int latE6;
	final int lonE6;

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}
}
