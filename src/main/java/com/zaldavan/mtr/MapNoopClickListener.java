/*
 * Dialog click listener that holds the map activity; its onClick body is empty, so a click runs no
 * code.
 */
package com.zaldavan.mtr;

import android.content.DialogInterface;

/**
 * no-op click listener
 */
final class MapNoopClickListener implements DialogInterface.OnClickListener {
	private MapActivity mapActivity;

	MapNoopClickListener(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
