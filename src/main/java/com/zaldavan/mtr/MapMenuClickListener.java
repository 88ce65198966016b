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
		// which is the index of the tapped menu entry. Entries 2 and 3 call access$300 and
		// access$200, in that order; any other index does nothing.
		switch (which) {
		case 0:
			MapActivity.access$000(mapActivity);
			break;

		case 1:
			MapActivity.access$100(mapActivity);
			break;

		case 2:
			MapActivity.access$300(mapActivity);
			break;

		case 3:
			MapActivity.access$200(mapActivity);
		}
	}
}
