/*
 * Shows the exits of one station as an expandable list, with one group per exit number and every
 * group opened. onCreate reads the station from the intent, remaps a few station codes and calls
 * loadExits. loadExits picks a name column from the device locale and reads exit rows through
 * ExitDao. When it finds rows, populateList groups them and installs an ExitExpandableAdapter.
 * When it finds none, loading is handed to ExitLoadTask, which can feed results back through
 * applyExits or readExits. Any exception during this setup ends the activity with result 99.
 */
package com.zaldavan.mtr;

import android.app.ExpandableListActivity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaldavan.mtr.bean.ExitInfo;
import com.zaldavan.mtr.bean.Station;
import com.zaldavan.mtr.db.ExitDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Show station exits.
 * 
 */
public class ExitActivity extends ExpandableListActivity {
	com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	/**
	 * Maps each exit number to the ExitInfo rows that share it; groupNames keeps those keys in
	 * first-seen order, because a HashMap keeps no order.
	 */
	private Map groupedExits;
	private List groupNames;
	Station station;
	ExitDao database = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exit);

		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", this);
		tracker.trackPageView("ExitActivity");
		database = new ExitDao(this);

		Resources resources = getResources();
		station = getIntent().getExtras().getParcelable("station");
		TextView exitStation = (TextView) findViewById(R.id.exitHeader);
		exitStation.setText(station.name + " " + resources.getString(R.string.exit));

		try {
			// remap these station codes before querying the exits
			switch (Integer.parseInt(station.code)) {
				case 44:
					station.code = "39";
					break;
				case 45:
					station.code = "40";
					break;
				case 46:
					station.code = "42";
					break;
				default:
					break;
			}

			List data = loadExits(station.code);
			// loadExits returns null rather than an empty list when the query finds no rows, so
			// null is the signal to load through ExitLoadTask instead.
			if (data == null) {
				new ExitLoadTask(this).execute();
			} else {
				populateList(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// MapActivity treats result 99 on request code 6 as an exit error and shows an alert.
			this.setResult(99);
			this.finish();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Static bridges let code outside this class reach the private populateList and loadExits.
	 */
	static void applyExits(ExitActivity activity, List exits) {
		activity.populateList(exits);
	}

	private void populateList(List exits) {
		// fill the data to the list
		groupedExits = new HashMap();
		groupNames = new ArrayList();
		// Rows are grouped by getExitNum in arrival order, so exits A, B, A give groups [A, B] and
		// two rows under A.
		for (Iterator iterator = exits.iterator(); iterator.hasNext();) {
			ExitInfo exitInfo = (ExitInfo) iterator.next();

			String groupName = exitInfo.getExitNum();
			List group = (List) groupedExits.get(groupName);
			if (group == null) {
				group = new ArrayList();
				groupedExits.put(groupName, group);
				groupNames.add(groupName);
			}
			group.add(exitInfo);
		}

		setListAdapter(new ExitExpandableAdapter(this, this, groupedExits,
				groupNames));

		ExpandableListView expListView = getExpandableListView();
		expListView.setGroupIndicator(null);
		// Every group is expanded, and the group indicator is hidden above, so the user cannot see
		// which groups collapse.
		for (int i = 0; i < groupNames.size(); i++)
			expListView.expandGroup(i);
	}

	static List readExits(ExitActivity activity, String code) {
		return activity.loadExits(code);
	}

	private List loadExits(String code) {
		// The DAO is opened, read and closed within this one call, so each call stands alone.
		database.openReadable();

		// i want to check the default lanuage on initialize
		Locale currentLocale = Locale.getDefault();
		tracker.trackEvent("device", "locale", currentLocale.toString());		
		String language;
		// Any English locale, such as en_GB or en_US, selects "ename". Only exactly Locale.CHINA
		// (zh_CN) selects "cname". Everything else, including zh_TW and zh_HK, falls to "tname".
		if(currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
			//en
			language = "ename";
		} else if(currentLocale.equals(Locale.CHINA)) {
			//cn
			language = "cname";
		} else {
			//any other locale
			language = "tname";
		}

		Cursor c = database.queryExits(code, language);

		List elements = null;
		if (c.getCount() > 0) {
			elements = new ArrayList();
			// queryExits has already moved the cursor to the first row.
			do {
				// Columns 0 to 2 of each row become the three ExitInfo constructor arguments, in
				// that order.
				elements.add(new ExitInfo(c.getString(0), c.getString(1), c.getString(2)));
			} while (c.moveToNext());
		}
		c.close();

		database.close();
		return elements;
	}

	protected void onDestroy() {
		super.onDestroy();

		tracker.stop();
	}

}
