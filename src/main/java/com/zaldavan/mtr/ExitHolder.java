/*
 * Caches the two text views of an exit child row, so recycled rows skip the lookups.
 */
package com.zaldavan.mtr;

import android.widget.TextView;

/**
 * exit row holder
 */
final class ExitHolder {
	TextView spaceLabel;
	TextView nameLabel;
	private ExitExpandableAdapter adapter;

	ExitHolder(ExitExpandableAdapter exitExpandableAdapter) {
		adapter = exitExpandableAdapter;
	}
}
