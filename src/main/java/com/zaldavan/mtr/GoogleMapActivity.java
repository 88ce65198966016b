/*
 * Shows a Google Map centred either on one station or on the first of a list of savers, with a
 * marker overlay. A "station" extra takes precedence. Without it, the "saver" list extra is
 * required and must hold at least one entry. The overlay is added, then the camera animates to the
 * point at a fixed zoom.
 */
package com.zaldavan.mtr;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zaldavan.mtr.bean.Saver;
import com.zaldavan.mtr.bean.Station;
import com.zaldavan.mtr.data.StationOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;

/**
 * Use Google Map to display station location.
 * 
 */
public class GoogleMapActivity extends com.google.android.maps.MapActivity {

	private com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	/**
	 * Required by MapActivity; this screen never shows a route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	private MapView mapView;
	private MapController mapController;
	private final int zoomLevel = 18;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.map);

		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", this);
		tracker.trackPageView("GooglemapActivity");

		mapView = (MapView) findViewById(R.id.map_view);
		mapController = mapView.getController();
		mapView.setSatellite(false);
		mapView.setStreetView(false);

		Drawable icon = getResources().getDrawable(R.drawable.map_marker);
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

		// get station information
		final Bundle extras = getIntent().getExtras();
		Station station = extras.getParcelable("station");

		StationOverlay itemizedoverlay;
		GeoPoint point;
		// The station path and the saver path each build their own StationOverlay and their own
		// centre point.
		if(station != null) {
			itemizedoverlay = new StationOverlay(icon, station, this);			
			// GeoPoint takes integer micro-degrees, so a latitude of 22.3 becomes 22300000; the
			// cast drops any fraction below one micro-degree.
			point = new GeoPoint((int) (station.latitude * 1E6), (int) (station.longitude * 1E6));
		} else {
			ArrayList savers = extras.getParcelableArrayList("saver");
			itemizedoverlay = new StationOverlay(icon, savers, this);

			// An empty saver list would throw here. openSaverMap only starts this screen when the
			// list is non-empty, and SaverItemClickListener always passes one saver.
			Saver saver = (Saver) savers.get(0);
			point = new GeoPoint((int) (saver.latitude * 1E6), (int) (saver.longitude * 1E6));
		}

		
		mapView.getOverlays().add(itemizedoverlay);

		mapController.animateTo(point);
		mapController.setZoom(zoomLevel);
		mapView.setBuiltInZoomControls(true);
	}

	protected void onDestroy() {
		super.onDestroy();
		tracker.stop();
	}

}
