/*
 * Holds the label and icon views of one exit group row, plus a reference to the
 * ExitExpandableAdapter that created it.
 */
package com.zaldavan.mtr;

import android.widget.ImageView;
import android.widget.TextView;

final class ExitViewHolder {
	private ExitExpandableAdapter adapter;

	ExitViewHolder(final ExitExpandableAdapter exitExpandableAdapter) {
		adapter = exitExpandableAdapter;
	}

	TextView label;
	ImageView icon;
}
