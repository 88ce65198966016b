package com.zaldavan.mtr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavan.mtr.data.ZoomableMapLayout;

import org.robolectric.Robolectric;

/** The map screen as a user starts it, touched as a finger would. */
final class MapScreen {
	final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
	final ZoomableMapLayout map = (ZoomableMapLayout) ((ViewGroup) activity
			.findViewById(android.R.id.content)).getChildAt(0);
	/** The map pixel at the view's top left corner: the 800 x 600 map is centred at first. */
	float left = Math.abs(Math.round((map.getWidth() - 800) * 0.5f));
	float top = Math.abs(Math.round((map.getHeight() - 600) * 0.5f));

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		map.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the map at a point of the map image, at the first scale. */
	void tapStation(float mapX, float mapY) {
		tap(mapX - left, mapY - top);
	}

	View pin(int id) {
		return activity.findViewById(id);
	}

	/** Selects the station and taps its start pin, which opens the station menu. */
	void openStationMenu(float mapX, float mapY) {
		tapStation(mapX, mapY);
		View pin = pin(R.id.start_station);
		tap(pin.getLeft() + pin.getWidth() / 2f, pin.getTop() + pin.getHeight() / 2f);
	}
}
