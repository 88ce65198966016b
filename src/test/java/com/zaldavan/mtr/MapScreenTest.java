/*
 * Drives MapActivity through MapScreen, which turns map-image points into view touches using the
 * first-scale offsets. The tests cover the start-up dialog, start and stop pins set by taps, the
 * zoom limits and panning, and the station menu. They also cover how onActivityResult turns result
 * code 99 into an alert naming the failed screen. assertPinAt checks that a pin stands on its
 * point.
 */
package com.zaldavan.mtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Station;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	private static void assertPinAt(View pin, float x, float y) {
		assertEquals(View.VISIBLE, pin.getVisibility());
		// The pin is centred on x within one pixel, since halving an odd width drops the half
		// pixel. Its bottom edge must sit exactly on y.
		assertEquals((int) x, pin.getLeft() + pin.getWidth() / 2, 1);
		assertEquals((int) y, pin.getBottom());
	}

	@Test
	public void startShowsTheMapAndTheChangeLogOnlyAfterANewVersion() {
		MapScreen screen = new MapScreen();
		assertNotNull(screen.activity.findViewById(R.id.zoomControls));
		assertNotNull(screen.activity.findViewById(R.id.hereImage));
		assertNotNull(screen.activity.findViewById(R.id.infoImage));
		assertEquals("What's new", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		new MapScreen();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tappingStationsSetsStartAndStopPinsAndAnEmptySpotClearsThem() {
		MapScreen screen = new MapScreen();
		View start = screen.pin(R.id.start_station);
		View stop = screen.pin(R.id.stop_station);

		// One station tap fills only the start pin; the stop pin stays invisible until a second
		// station is tapped.
		screen.tapStation(380, 320);
		assertEquals("Central", ((TextView) start).getText());
		assertPinAt(start, 380 - screen.left, 320 - screen.top);
		assertEquals(View.INVISIBLE, stop.getVisibility());

		screen.tapStation(460, 220);
		assertEquals("Tsim Sha Tsui", ((TextView) stop).getText());
		assertPinAt(stop, 460 - screen.left, 220 - screen.top);

		// No station lies at 600,500, so the tap clears both pins.
		screen.tapStation(600, 500);
		assertEquals(View.INVISIBLE, start.getVisibility());
		assertEquals(View.INVISIBLE, stop.getVisibility());

		// This is a long press: two seconds pass on the main looper between down and up. It still
		// selects Sheung Wan, and the cleared pins make it the start again.
		screen.touch(MotionEvent.ACTION_DOWN, 300 - screen.left, 320 - screen.top);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		screen.touch(MotionEvent.ACTION_UP, 300 - screen.left, 320 - screen.top);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sheung Wan", ((TextView) start).getText());
	}

	@Test
	public void zoomStopsAfterTwoStepsEachWayAndPinsAndTapsFollowScaleAndPan() {
		MapScreen screen = new MapScreen();
		ViewGroup zoom = (ViewGroup) screen.activity.findViewById(R.id.zoomControls);
		View zoomOut = zoom.getChildAt(0);
		View zoomIn = zoom.getChildAt(1);
		View start = screen.pin(R.id.start_station);
		screen.tapStation(380, 320);

		// After the first click zoom-in stays enabled, and after the second it is disabled. The
		// expected factor 1.5625 equals 1.25 × 1.25.
		zoomIn.performClick();
		assertTrue(zoomIn.isEnabled());
		zoomIn.performClick();
		assertFalse(zoomIn.isEnabled());
		// Pending main-looper work runs before the pin is measured.
		shadowOf(Looper.getMainLooper()).idle();
		assertPinAt(start, (380 - screen.left) * 1.5625f, (320 - screen.top) * 1.5625f);

		// Three zoom-out clicks return through the first scale to one step below it, with both
		// buttons still enabled. The fourth reaches 0.64, which equals 0.8 × 0.8, and disables
		// zoom-out.
		for (int i = 0; i < 3; i++) {
			zoomOut.performClick();
			assertTrue(zoomOut.isEnabled());
			assertTrue(zoomIn.isEnabled());
		}
		zoomOut.performClick();
		assertFalse(zoomOut.isEnabled());

		// Drag the map 40 px right and 30 px down (at scale 0.64), then tap Tsim Sha Tsui there.
		screen.touch(MotionEvent.ACTION_DOWN, 200, 250);
		screen.touch(MotionEvent.ACTION_MOVE, 240, 280);
		screen.touch(MotionEvent.ACTION_UP, 240, 280);
		// Dragging 40 view pixels right at scale 0.64 shifts the view's map origin left by 40 /
		// 0.64 = 62.5 map pixels. Map point 460 then sits at (460 - left) × 0.64 in the view.
		float left = screen.left - 40 / 0.64f;
		float top = screen.top - 30 / 0.64f;
		screen.tap((460 - left) * 0.64f, (220 - top) * 0.64f);
		assertEquals("Tsim Sha Tsui", ((TextView) screen.pin(R.id.stop_station)).getText());
	}

	@Test
	public void startPinOpensTheStationMenu() {
		MapScreen screen = new MapScreen();
		// Central's menu has a custom title, four entries with Exits at index 2, and it leaves
		// Central as the activity's station.
		screen.openStationMenu(380, 320);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Central", ((TextView) shadowOf(menu).getCustomTitleView()
				.findViewById(R.id.dialog_title)).getText());
		assertEquals(4, shadowOf(menu).getAdapter().getCount());
		assertEquals("Exits", shadowOf(menu).getAdapter().getItem(2));
		assertEquals("Central", screen.activity.station.name);
	}

	@Test
	public void failingChildScreenFinishesWith99AndTheMapAlerts() {
		MapScreen screen = new MapScreen();
		screen.openStationMenu(380, 320);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent opened = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
		// The parcelled station is changed so that its code holds a name. The exits screen then
		// finishes at once with result 99.
		Station broken = opened.getParcelableExtra("station");
		broken.code = "Central";
		ExitActivity exits = Robolectric.buildActivity(ExitActivity.class,
				new Intent(opened).putExtra("station", broken)).setup().get();
		assertTrue(exits.isFinishing());
		assertEquals(99, shadowOf(exits).getResultCode());

		// Feeding that result back alerts and clears the start pin.
		shadowOf(screen.activity).receiveResult(opened, 99, null);
		assertEquals("The exits could not be shown.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(View.INVISIBLE, screen.pin(R.id.start_station).getVisibility());
	}

	@Test
	public void activityResultAlertsOnlyFor99OnTheListedRequestCodes() {
		MapActivity map = new MapScreen().activity;
		String[] messages = { "No network connection. Please try again later.",
				"The map could not be shown.", "The savers could not be shown.",
				"The service times could not be shown.", "The exits could not be shown." };
		// Request codes 2 to 6 map in order onto messages[request - 2].
		for (int request = 2; request <= 6; request++) {
			map.onActivityResult(request, 99, null);
			assertEquals(messages[request - 2],
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		// After the reset, requests 0 and 1, or a result other than 99, must leave the latest
		// alert null.
		ShadowAlertDialog.reset();
		map.onActivityResult(0, 99, null);
		map.onActivityResult(1, 99, null);
		map.onActivityResult(6, 0, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
