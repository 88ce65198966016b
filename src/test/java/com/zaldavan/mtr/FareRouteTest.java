/*
 * Runs FareRouteActivity under Robolectric with every AsyncTask queued on a paused executor, so
 * each test decides when background work runs. open builds the activity to resumed, runs the
 * queued work on the test thread, then idles the main looper so results posted back reach the
 * views. text, labels and icon then read what the screen shows.
 */
package com.zaldavan.mtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FareRouteTest {
	/**
	 * A fresh queue for each test instance, since JUnit builds one per test. Nothing submitted to
	 * it runs until runAll.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void pauseTasks() {
		// This must happen before any activity is built, or that activity's tasks would not be
		// queued here.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private FareRouteActivity open(Intent intent) {
		FareRouteActivity fare = Robolectric.buildActivity(FareRouteActivity.class, intent).setup().get();
		// Background work runs first, then the looper. Idling first would find nothing posted yet
		// and leave the views unfilled.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return fare;
	}

	private FareRouteActivity open(String start, String stop) {
		return open(new Intent().putExtra("startID", start).putExtra("stopID", stop));
	}

	private static String text(FareRouteActivity fare, int id) {
		return ((TextView) fare.findViewById(id)).getText().toString();
	}

	/** The interchange label of each row of the route list, as the list shows it. */
	private static String labels(FareRouteActivity fare) {
		ListAdapter rows = fare.routeList.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView gives the adapter no row to reuse. For Admiralty in the first
			// test, this row appends Admiralty:Interchange  Tsuen Wan Line|.
			View row = rows.getView(i, null, fare.routeList);
			out.append(((TextView) row.findViewById(R.id.routeName)).getText()).append(':')
					.append(((TextView) row.findViewById(R.id.exStation)).getText()).append('|');
		}
		return out.toString();
	}

	private static int icon(FareRouteActivity fare, int row) {
		View view = fare.routeList.getAdapter().getView(row, null, fare.routeList);
		return shadowOf(((ImageView) view.findViewById(R.id.routeIamge)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bothPinsOpenTheFareAndRouteLoadedOnceThenFromTheDatabase() {
		MapScreen screen = new MapScreen();
		// These are the map-image points of Sheung Wan, then Tsim Sha Tsui. The first tap sets the
		// start pin; the second sets the stop pin and starts the fare screen for a result, whose
		// intent is replayed here.
		screen.tapStation(300, 320);
		screen.tapStation(460, 220);
		FareRouteActivity fare = open(shadowOf(screen.activity).getNextStartedActivityForResult().intent);

		// The latest dialog is the load's progress dialog, which must already be hidden after
		// open.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertEquals("Sheung Wan", text(fare, R.id.routeStartStation));
		assertEquals("Tsim Sha Tsui", text(fare, R.id.routeStopStation));
		assertEquals("11", text(fare, R.id.routeTime));
		assertEquals("Adult: $8.0", text(fare, R.id.rout_adult));
		assertEquals("Adult: $8.5", text(fare, R.id.rout_adult2));
		assertEquals("Concession: $4.0", text(fare, R.id.rout_con));
		assertEquals("Concession: $4.2", text(fare, R.id.rout_con2));
		assertEquals("Sheung Wan:Start|Central:|Admiralty:Interchange  Tsuen Wan Line|Tsim Sha Tsui:End|",
				labels(fare));
		assertEquals(R.drawable.start_station, icon(fare, 0));
		assertEquals(R.drawable.middle_station, icon(fare, 1));
		assertEquals(R.drawable.end_station, icon(fare, 3));

		// This screen is built without runAll or idling. A filled fare shows the data is read at
		// once, and an unchanged latest dialog shows no new progress dialog came up.
		FareRouteActivity again = Robolectric.buildActivity(FareRouteActivity.class,
				new Intent().putExtra("startID", "6").putExtra("stopID", "7")).setup().get();
		assertEquals("Adult: $6.5", text(again, R.id.rout_adult));
		assertEquals(progress, ShadowDialog.getLatestDialog());

		TextView info = (TextView) again.findViewById(R.id.rountInfo);
		// Each tap toggles the hidden view and swaps the arrow: first hidden with route_down, then
		// visible again with route_up.
		info.performClick();
		assertEquals(View.GONE, again.findViewById(R.id.routeHiddenView).getVisibility());
		assertEquals(R.drawable.route_down, shadowOf(info.getBackground()).getCreatedFromResId());
		info.performClick();
		assertEquals(View.VISIBLE, again.findViewById(R.id.routeHiddenView).getVisibility());
		assertEquals(R.drawable.route_up, shadowOf(info.getBackground()).getCreatedFromResId());
	}

	@Test
	public void interchangeLabelsWalkToTheNextLineOrNameTheWalkway() {
		// The reversed route changes at Admiralty onto the Island Line, and from Hong Kong the
		// change at Central is a walkway. Admiralty to Hong Kong has no change, so Central's label
		// is empty.
		assertEquals("Tsim Sha Tsui:Start|Admiralty:Interchange  Island Line|Central:|Sheung Wan:End|",
				labels(open("39", "6")));
		assertEquals("Hong Kong:Start|Central:Interchange  via the walkway|Sheung Wan:End|",
				labels(open("2", "6")));
		assertEquals("Admiralty:Start|Central:|Hong Kong:End|", labels(open("5", "2")));
	}

	@Test
	public void fareLabelsShowStudentWordingAndKeepTheLayoutTextForZeroFares() {
		FareRouteActivity student = open("1", "39");
		assertEquals("Student: $3.5", text(student, R.id.rout_con));
		assertEquals("Concession: $3.8", text(student, R.id.rout_con2));

		// Zero fares leave the layout's dash. The first concession label keeps its layout wording,
		// so only its start is checked.
		FareRouteActivity noTicket = open("2", "1");
		assertEquals("Adult: $4.5", text(noTicket, R.id.rout_adult));
		assertEquals("-", text(noTicket, R.id.rout_adult2));
		assertEquals("-", text(noTicket, R.id.rout_con2));
		assertTrue(text(noTicket, R.id.rout_con).startsWith("Concession"));
	}
}
