/*
 * Runs every station-menu entry and every options-menu item from the map screen through to the
 * screen or dialog it opens. AsyncTasks are queued on a paused executor as in the fare tests, and
 * the default locale is restored after each test, because one test changes it. choose returns the
 * intent started by a menu entry, or null when the entry only alerts. NATIVE graphics mode lets
 * the map test read real pixels from a drawn MapView.
 */
package com.zaldavan.mtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.zaldavan.mtr.bean.Saver;
import com.zaldavan.mtr.bean.Station;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuEntriesTest {
	private final PausedExecutorService background = new PausedExecutorService();
	/**
	 * This captures the locale before any test in this instance changes it.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void pauseTasks() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Opens the station's menu on the map and chooses an entry; returns what it started. */
	private static Intent choose(MapScreen screen, float mapX, float mapY, int entry) {
		screen.openStationMenu(mapX, mapY);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
		// The result is null when nothing was started, which the offline and no-saver cases rely
		// on.
		return shadowOf(screen.activity).getNextStartedActivity();
	}

	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static MapView map(Intent intent) {
		// The intent from choose is built into GoogleMapActivity, and its map view is returned.
		return (MapView) Robolectric.buildActivity(GoogleMapActivity.class, intent).setup().get()
				.findViewById(R.id.map_view);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void mapEntryCentresTheStationMarkerOrWarnsWithoutNetwork() {
		MapView view = map(choose(new MapScreen(), 380, 320, 0));
		// Both draws use the same bitmap. The pixel checked is 4 px above the view centre, where a
		// marker standing on the centred station is drawn.
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		view.draw(new Canvas(picture));
		assertEquals(0xFFEF6C00, picture.getPixel(view.getWidth() / 2, view.getHeight() / 2 - 4));

		MapScreen offline = new MapScreen();
		ConnectivityManager network = (ConnectivityManager) offline.activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the map entry start nothing and show the network alert
		// instead.
		shadowOf(network).setActiveNetworkInfo(null);
		assertNull(choose(offline, 380, 320, 0));
		assertEquals("No network connection. Please try again later.", shadowOf(alert()).getMessage());
	}

	@Test
	public void saverEntryMarksTheStationsSaversOrSaysThereAreNone() {
		MapView view = map(choose(new MapScreen(), 380, 320, 1));
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_UP at the view centre is the tap. It goes to the marker nearest the
		// finger, which is Central's saver, and the saver's alert names the station and the
		// saver's place.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
				view.getWidth() / 2f, view.getHeight() / 2f, 0));
		assertEquals("Central", shadowOf(alert()).getTitle());
		assertEquals("Exchange Square, Central", shadowOf(alert()).getMessage());

		MapScreen screen = new MapScreen();
		// Sheung Wan has no saver, so the entry starts nothing and only alerts.
		assertNull(choose(screen, 300, 320, 1));
		assertEquals("Sheung Wan", shadowOf(alert()).getTitle());
		assertEquals("There is no saver near this station.", shadowOf(alert()).getMessage());
	}

	@Test
	public void serviceTimeEntryListsEachDestinationOrShowsTheEmptyView() {
		ServiceTimeActivity times = Robolectric.buildActivity(ServiceTimeActivity.class,
				choose(new MapScreen(), 380, 320, 3)).setup().get();
		// The header shows the station name and its service span. Central lists three
		// destinations, and row 2 is the Chai Wan train, changing at Admiralty.
		assertEquals("Central  Service time     06:01 - 00:55", text(times.getWindow().getDecorView(), R.id.station));
		ListView list = (ListView) times.findViewById(R.id.sTimeAdapter);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Chai Wan", text(row, R.id.tDestination));
		assertEquals("Admiralty", text(row, R.id.tInterchange));
		assertEquals("06:08", text(row, R.id.tFirst));
		assertEquals("00:50", text(row, R.id.tLast));

		// The station at 380,420 has no service times, so the list is hidden and the empty view is
		// shown.
		ServiceTimeActivity none = Robolectric.buildActivity(ServiceTimeActivity.class,
				choose(new MapScreen(), 380, 420, 3)).setup().get();
		assertEquals(View.INVISIBLE, none.findViewById(R.id.sTimeAdapter).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptyView).getVisibility());
	}

	private ExitActivity exits(Intent intent) {
		ExitActivity exits = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
		// Queued background work runs first, then idling delivers its results, as in the fare
		// tests.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return exits;
	}

	/** Each group with its exits' names, as the expanded list shows them. */
	private static String shown(ExitActivity exits) {
		ExpandableListView list = exits.getExpandableListView();
		ExpandableListAdapter groups = exits.getExpandableListAdapter();
		StringBuilder out = new StringBuilder();
		for (int g = 0; g < groups.getGroupCount(); g++) {
			// Every group must arrive expanded. The output reads group letter, colon, then each
			// exit name followed by a comma.
			assertTrue(list.isGroupExpanded(g));
			out.append(groups.getGroup(g)).append(':');
			for (int c = 0; c < groups.getChildrenCount(g); c++) {
				out.append(text(groups.getChildView(g, c, false, null, list), R.id.exitName)).append(',');
			}
		}
		return out.toString();
	}

	@Test
	public void exitEntryLoadsExitsOnceThenGroupsThemByLetter() {
		ExitActivity central = exits(choose(new MapScreen(), 380, 320, 2));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertEquals("Central Exits", text(central.getWindow().getDecorView(), R.id.exitHeader));
		// The progress dialog of the first load is checked as hidden. The expected string shows
		// Central's exits grouped under A and B.
		assertEquals("A:Statue Square,Chater House,The Landmark,B:Des Voeux Road Central,", shown(central));

		ExitActivity admiralty = exits(choose(new MapScreen(), 460, 320, 2));
		assertEquals("A:Queensway,", shown(admiralty));
		// Counting distinct progress dialogs over both opens gives one, so the Admiralty load
		// showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).distinct().count());
	}

	@Test
	public void exitNamesFollowTheLocaleAndLinkedStationsShareExits() {
		// Only a name and code "44" are set. The same two exits come back in each locale, with the
		// names in simplified Chinese, traditional Chinese or English.
		Station linked = new Station();
		linked.name = "East Tsim Sha Tsui";
		linked.code = "44";
		Locale.setDefault(Locale.CHINA);
		assertEquals("A:弥敦道,B:北京道,", shown(exits(new Intent().putExtra("station", linked))));
		Locale.setDefault(Locale.TAIWAN);
		assertEquals("A:彌敦道,B:北京道,", shown(exits(new Intent().putExtra("station", linked))));
		Locale.setDefault(Locale.UK);
		assertEquals("A:Nathan Road,B:Peking Road,", shown(exits(new Intent().putExtra("station", linked))));
	}

	@Test
	public void saverMenuListsEverySaverAndOpensTheTappedOneOnTheMap() {
		MapScreen screen = new MapScreen();
		// Options item 0 opens the saver list, which holds four savers. Row 2 shows place, station
		// and amount.
		shadowOf(screen.activity).clickMenuItem(0);
		SaverActivity savers = Robolectric.buildActivity(SaverActivity.class,
				shadowOf(screen.activity).getNextStartedActivity()).setup().get();
		ListView list = (ListView) savers.findViewById(R.id.SaverList);
		ListAdapter rows = list.getAdapter();
		assertEquals(4, rows.getCount());
		View row = rows.getView(2, null, list);
		assertEquals("Pacific Place, Admiralty", text(row, R.id.saverlocation));
		assertEquals("Admiralty", text(row, R.id.savermtr));
		assertEquals("$2.0", text(row, R.id.saver));

		// Tapping row 2 opens the map with a one-element list holding only that saver.
		list.performItemClick(row, 2, 2);
		Intent opened = shadowOf(savers).getNextStartedActivity();
		ArrayList<Saver> shown = opened.getParcelableArrayListExtra("saver");
		assertEquals(1, shown.size());
		assertEquals("Pacific Place, Admiralty", shown.get(0).location);
		assertEquals(GoogleMapActivity.class.getName(), opened.getComponent().getClassName());
	}

	private static String page(AlertDialog dialog) {
		// The HTML last loaded into the dialog's WebView.
		return shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadData().data;
	}

	@Test
	public void helpFromTheMenuAndTheInfoButtonShowsTheHelpPageUntilClosed() {
		MapScreen screen = new MapScreen();
		shadowOf(screen.activity).clickMenuItem(1);
		AlertDialog help = alert();
		assertEquals("Help", shadowOf(help).getTitle());
		assertTrue(page(help).contains("How to use"));
		// The positive button closes help, and the info button opens the same page again.
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());

		screen.activity.findViewById(R.id.infoImage).performClick();
		assertTrue(alert().isShowing());
		assertTrue(page(alert()).contains("How to use"));
	}

	@Test
	public void changeLogShowsTheListsUpToItsEndInTheTemplate() {
		MapScreen screen = new MapScreen();
		// Options item 2 shows the change log page. The checks need each version's title and date,
		// each list closed before the next title, the page closed after the last list, no Version
		// 1.0 entry, and no template placeholder left.
		shadowOf(screen.activity).clickMenuItem(2);
		assertEquals("What's new", shadowOf(alert()).getTitle());
		String html = page(alert());
		assertTrue(html.startsWith("<html>"));
		assertTrue(html.contains("<div class='title'>Version 1.2</div>\n<div class='subtitle'>2012-06-01</div>\n"));
		assertTrue(html.contains("<div class='list'><ol>\n<li>Exit names follow the phone's language</li>\n"
				+ "<li>The first exit of each station is shown</li>\n</ol></div>\n"
				+ "<div class='list'><ul>\n<li>Smaller downloads</li>\n</ul></div>\n<div class='title'>Version 1.1"));
		assertTrue(html.contains("<li>Service times</li>\n</ul></div>\n</body></html>"));
		assertFalse(html.contains("Version 1.0"));
		assertFalse(html.contains("CHANGE_LOG_CONTENT"));
	}

	@Test
	public void aboutShowsTheAboutBoxWithItsOkButton() {
		MapScreen screen = new MapScreen();
		// Options item 3 shows the About box, which its OK button closes.
		shadowOf(screen.activity).clickMenuItem(3);
		AlertDialog about = alert();
		assertEquals("About", shadowOf(about).getTitle());
		assertEquals("MTR Guide", ((TextView) shadowOf(about).getView()).getText());
		assertEquals("OK", about.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}
}
