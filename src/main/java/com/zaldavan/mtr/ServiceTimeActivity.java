/*
 * Shows a station's first and last train times, from the "station" parcelable extra, then the
 * per-destination times from ServiceTimeRepository. When there are no per-destination times, the
 * list is hidden and the empty view is shown instead. The inherited options menu is disabled.
 */
package com.zaldavan.mtr;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Station;
import com.zaldavan.mtr.data.ServiceTimeRepository;

import java.util.ArrayList;

/**
 * Show first train/last train of selected station.
 * 
 */
public class ServiceTimeActivity extends MTRActivity {

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicetime);
		tracker.trackPageView("ServiceTimeActivity");

		final Bundle extras = getIntent().getExtras();
		Station station = extras.getParcelable("station");

		final TextView title = (TextView) findViewById(R.id.station);
		title.setText(station.name + "  " + resources.getString(R.string.time_service) + "     "
				 + station.firstTrain + " - " + station.lastTrain);

		final ListView mList = (ListView) findViewById(R.id.sTimeAdapter);
		// The returned instance is not used; the lookup below goes through the static
		// getServiceTimes, keyed by station code.
		ServiceTimeRepository.getInstance(this);
		ArrayList times = ServiceTimeRepository.getServiceTimes(station.code);
		// A null and an empty result are handled the same way: the list becomes INVISIBLE, so it
		// still takes its space, and emptyView is revealed.
		if(times != null && times.size() > 0) {
			mList.setAdapter(new ServiceTimeAdapter(this, this, times));
		} else {
			//no service time information.
			mList.setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.emptyView)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * No option menu on this screen
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * No option menu item to handle
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

}
