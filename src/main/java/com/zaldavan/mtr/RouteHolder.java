/*
 * Caches the icon, name and caption views of one route row for reuse in recycled rows.
 */
package com.zaldavan.mtr;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * fare route holder
 */
final class RouteHolder {
	ImageView icon;
	TextView name;
	TextView station;
	private RouteAdapter adapter;

	RouteHolder(RouteAdapter routeAdapter) {
		adapter = routeAdapter;
	}
}
