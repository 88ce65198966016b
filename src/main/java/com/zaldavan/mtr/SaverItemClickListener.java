/*
 * Handles taps in the saver list by opening GoogleMapActivity with a one-element "saver" list
 * holding the tapped Saver.
 */
package com.zaldavan.mtr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.mtr.bean.Saver;

import java.util.ArrayList;

final class SaverItemClickListener implements AdapterView.OnItemClickListener {
	private SaverActivity activity;

	SaverItemClickListener(final SaverActivity savActivity) {
		activity = savActivity;
	}

	public final void onItemClick(final AdapterView< ?> item,
			final View viewClicked, final int position, final long id) {
		activity.tracker.trackEvent("Clicks", "SaverActivity", "google map");

		// The item comes from SaverAdapter.getItem, which returns the Saver at this position.
		Saver saver = (Saver) item.getItemAtPosition(position);
		
		Intent intent = new Intent();
		intent.setClass(activity, GoogleMapActivity.class);
		Bundle bundle = new Bundle();
		// GoogleMapActivity reads the "saver" list and centres on its first entry, so a
		// single-element list centres on the tapped saver.
		ArrayList savers = new ArrayList();
		savers.add(saver);
		bundle.putParcelableArrayList("saver", savers);
		
		intent.putExtras(bundle);
		// Started without a request code, so no result comes back to SaverActivity.
		activity.startActivity(intent);
	}
}
