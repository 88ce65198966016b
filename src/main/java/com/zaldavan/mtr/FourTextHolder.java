package com.zaldavan.mtr;

import android.widget.TextView;

/**
 * holder for a list row with four text fields
 */
 final class FourTextHolder {
	/**
	 * Filled once per inflated row and reused through the view tag.
	 */
	TextView first;
	TextView second;
	TextView third;
	TextView fourth;
	private ServiceTimeAdapter adapter;

	FourTextHolder(ServiceTimeAdapter serviceTimeAdapter) {
		adapter = serviceTimeAdapter;
	}
}
