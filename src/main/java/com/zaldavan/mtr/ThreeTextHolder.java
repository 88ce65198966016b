package com.zaldavan.mtr;

import android.widget.TextView;

/**
 * holder for a list row with three text fields
 */
 final class ThreeTextHolder {
	/**
	 * Filled once per inflated row and reused through the view tag.
	 */
	TextView first;
	TextView second;
	TextView third;
	private SaverAdapter adapter;

	ThreeTextHolder(SaverAdapter saverAdapter) {
		adapter = saverAdapter;
	}
}
