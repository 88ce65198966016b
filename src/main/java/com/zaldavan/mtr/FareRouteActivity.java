/*
 * Shows the travel time, fares and route steps between two stations whose ids arrive as the
 * "startID" and "stopID" extras. onCreate sets the station titles, then tries queryRoute against
 * PlannerDao. If queryRoute finds a row, showFare fills the screen. If not, RouteLoadTask does the
 * loading. showFare must only run once route holds a Planner. Any exception during setup finishes
 * the activity with result 99.
 */
package com.zaldavan.mtr;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Planner;
import com.zaldavan.mtr.data.AppUtils;
import com.zaldavan.mtr.data.LineRepository;
import com.zaldavan.mtr.data.StationCache;
import com.zaldavan.mtr.db.PlannerDao;

/**
 * Show fare between two selected station.
 * 
 */
public class FareRouteActivity extends MTRActivity {
	private final String TAG = "FareRouteActivity";

	private LineRepository fareStore;
	private StationCache stationNames;
	RouteAdapter fareAdapter;
	String startId;
	private String stopId;
	Planner route;
	boolean routeInfoExpanded;
	ListView routeList;
	PlannerDao routeDatabase;

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fareroute);
		tracker.trackPageView("FareRouteActivity");

		fareStore = LineRepository.getInstance(this);
		stationNames = StationCache.getInstance(this);
		routeDatabase = new PlannerDao(this);

		final Bundle extras = getIntent().getExtras();
		startId = extras.getString("startID");
		stopId = extras.getString("stopID");

		// set title
		((TextView) findViewById(R.id.routeStartStation)).setText(StationCache
				.getStationName(startId));
		((TextView) findViewById(R.id.routeStopStation)).setText(StationCache
				.getStationName(stopId));

		// set info button
		TextView routeInfo = (TextView) findViewById(R.id.rountInfo);
		routeInfo.setBackgroundResource(R.drawable.route_up);
		// The route info button starts with the route_up background; RouteInfoToggleListener
		// handles later clicks.
		routeInfo.setOnClickListener(new RouteInfoToggleListener(this));

		// init data

		try {
			route = queryRoute();
			// A null route means no row was found for this start and stop pair.
			if (route == null) {
				new RouteLoadTask(this).execute();
			} else {
				showFare();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.setResult(99);
			this.finish();
		}
	}

	final void showFare() {
		// The route's step list comes from splitting route.route with AppUtils.splitCsv, and it
		// feeds the list adapter.
		fareAdapter = new RouteAdapter(this, AppUtils.splitCsv(route.route));

		((TextView) findViewById(R.id.routeTime)).setText(route.totalTime + "");

		// A fare of 0 is treated as absent: its TextView keeps whatever text the layout gives it.
		if (route.adultOctopus != 0) {
			((TextView) findViewById(R.id.rout_adult))
					.setText(resources.getString(R.string.fare_adult)
							+ route.adultOctopus);
		}
		if (route.adultTicket != 0) {
			((TextView) findViewById(R.id.rout_adult2))
					.setText(resources.getString(R.string.fare_adult)
							+ route.adultTicket);
		}
		if (route.childOctopus != 0) {
			TextView childOctopusTicket = (TextView) findViewById(R.id.rout_con);

			// A non-zero studentFare only switches the label on the child Octopus fare to the
			// student wording; the number shown is still childOctopus.
			if (route.studentFare != 0) {
				childOctopusTicket
						.setText(resources
								.getString(R.string.fare_special_student)
								+ route.childOctopus);
			} else {
				childOctopusTicket.setText(resources
						.getString(R.string.fare_special) + route.childOctopus);
			}
		}
		if (route.childTicket != 0) {
			((TextView) findViewById(R.id.rout_con2))
					.setText(resources.getString(R.string.fare_special) + route.childTicket);
		}

		routeList = (ListView) findViewById(R.id.routeList);
		routeList.setAdapter(fareAdapter);
	}

	/**
	 * Reads only the first matching row. The column order is fixed: three ints, five doubles and
	 * two strings, matching the Planner constructor.
	 */
	final Planner queryRoute() {
		Planner cached = null;
		routeDatabase.openReadable();
		Cursor c = routeDatabase.queryPlanner(startId, stopId);
		if (c.moveToNext()) {
			cached = new Planner(c.getInt(0), c.getInt(1), c.getInt(2),
					c.getDouble(3), c.getDouble(4), c.getDouble(5),
					c.getDouble(6), c.getDouble(7), c.getString(8),
					c.getString(9));
		}
		c.close();
		routeDatabase.close();
		return cached;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldavan.mtr.MTRActivity#onDestroy()
	 */

	protected void onDestroy() {
		super.onDestroy();

		tracker.stop();
	}

}
