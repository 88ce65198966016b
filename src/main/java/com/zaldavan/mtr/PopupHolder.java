/*
 * Caches the text view of one popup menu row for reuse.
 */
package com.zaldavan.mtr;

import android.widget.TextView;

/**
 * popup menu holder
 */
final class PopupHolder {
	TextView label;
	private PopupMenuAdapter adapter;

	PopupHolder(PopupMenuAdapter popupMenuAdapter) {
		adapter = popupMenuAdapter;
	}
}
