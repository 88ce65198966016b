/*
 * Dialog click listener that holds the map activity; its onClick body is empty, so a click runs no
 * code.
 */
package com.zaldavan.mtr;

import android.content.DialogInterface;

/**
 * cancel button click event
 */
 final class MapCancelClickListener implements DialogInterface.OnClickListener {
	private MapActivity mapActivity;
	 
	MapCancelClickListener(MapActivity map) {
		mapActivity = map;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
