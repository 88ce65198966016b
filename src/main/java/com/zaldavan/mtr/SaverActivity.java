/*
 * Lists all savers from SaverRepository through SaverAdapter. Tapping a row opens that one saver
 * on GoogleMapActivity via SaverItemClickListener. The shared options menu from MTRActivity is
 * turned off here.
 */
package com.zaldavan.mtr;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zaldavan.mtr.bean.Saver;
import com.zaldavan.mtr.data.SaverRepository;

import java.util.ArrayList;

/**
 * Show saver list.
 * 
 */
public class SaverActivity extends MTRActivity {

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saver);

		tracker.trackPageView("SaverActivity");

		ListView mList = (ListView) findViewById(R.id.SaverList);
		SaverRepository saverStore = SaverRepository.getInstance(this);
		ArrayList<Saver> savers = saverStore.getSavers();

		SaverAdapter mAdapter = new SaverAdapter(this, this, savers);

		mList.setAdapter(mAdapter);
		// The listener relies on the adapter's getItem returning the Saver at the tapped position.
		mList.setOnItemClickListener(new SaverItemClickListener(this));
	}

	/**
	 * No option menu on this screen
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu inherited from MTRActivity from being shown.
		return false;
	}

	/**
	 * No option menu item to handle
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
