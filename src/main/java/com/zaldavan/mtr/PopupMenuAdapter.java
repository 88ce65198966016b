/*
 * Shows each string of an array as one popup menu row, using the activity's inflater and reusing
 * rows through a holder in the view tag. Position serves as both index and id.
 */
package com.zaldavan.mtr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * array adapter for popup menu
 */
final class PopupMenuAdapter extends BaseAdapter {
	/**
	 * owning activity
	 */
	private MapActivity mapActivity;
	/**
	 * Rows follow array order; the count, the items and the ids all come from this array.
	 */
	private String[] items;

	public PopupMenuAdapter(MapActivity refMapActivity, String[] itemsName) {
		mapActivity = refMapActivity;
		items = itemsName;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Uses the map activity's shared inflater, so the activity must have set it before the
			// list is drawn.
			convertView = mapActivity.inflater.inflate(R.layout.popup_menu, null);
			PopupHolder holder = new PopupHolder(this);
			holder.label = ((TextView) convertView.findViewById(R.id.item));
			convertView.setTag(holder);
		}
		PopupHolder holder = (PopupHolder) convertView.getTag();
		holder.label.setText(items[position]);

		return convertView;
	}

	@Override
	public final int getCount() {
		return this.items.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
