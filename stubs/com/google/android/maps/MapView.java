/*
 * Stand-in for the map service's view, which draws no map tiles: it hands its overlays the canvas
 * and sends a tap to the nearest item of a marker overlay, placing points by the controller's
 * centre and zoom.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setSatellite(boolean on) {
	}

	public void setStreetView(boolean on) {
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	/** Equirectangular placement: 256 pixels span the world's 360 degrees at zoom 0. */
	Point toPixels(GeoPoint point) {
		double pixelsPerE6 = 256.0 * (1 << controller.zoom) / 360e6;
		return new Point(
				getWidth() / 2 + (int) ((point.lonE6 - controller.center.lonE6) * pixelsPerE6),
				getHeight() / 2 - (int) ((point.latE6 - controller.center.latE6) * pixelsPerE6));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay itemized = (ItemizedOverlay) overlay;
				int nearest = -1;
				double best = Double.MAX_VALUE;
				for (int i = 0; i < itemized.items.size(); i++) {
					Point p = toPixels(itemized.items.get(i).point);
					double distance = Math.hypot(p.x - event.getX(), p.y - event.getY());
					if (distance < best) {
						best = distance;
						nearest = i;
					}
				}
				if (nearest >= 0 && itemized.onTap(nearest)) {
					return true;
				}
			}
		}
		return true;
	}
}
