package com.zaldavan.mtr;

import android.content.DialogInterface;

/**
 * menu list click events
 */
 final class MapMenuClickListener implements DialogInterface.OnClickListener {
	 private MapActivity mapActivity;

	MapMenuClickListener(MapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index of the tapped menu entry. Entry 2 opens the exits and entry 3
		// the service times; any other index does nothing.
		switch (which) {
		case 0:
			MapActivity.openGoogleMap(mapActivity);
			break;

		case 1:
			MapActivity.openSaverMap(mapActivity);
			break;

		case 2:
			MapActivity.openExits(mapActivity);
			break;

		case 3:
			MapActivity.openServiceTime(mapActivity);
		}
	}
}
