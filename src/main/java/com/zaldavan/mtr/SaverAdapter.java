/*
 * Supplies saver rows to SaverActivity's list, each row showing a location, an MTR entry and a
 * detail. Row views are inflated with the activity's shared inflater. Each row view caches its
 * three TextViews in a ThreeTextHolder tag, so recycled views skip the lookups.
 */
package com.zaldavan.mtr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Saver;

import java.util.ArrayList;

/**
 * Display information of saver list.
 * 
 */
public final class SaverAdapter extends BaseAdapter {
	private SaverActivity activity;
	private ArrayList<Saver> savers;

	public SaverAdapter(SaverActivity activity, Context context,
			ArrayList<Saver> savers) {
		super();
		this.activity = activity;
		// Overwrites the activity's shared inflater; getView depends on that field being set.
		activity.inflater = LayoutInflater.from(context);
		this.savers = savers;
	}

	public final int getCount() {
		return savers.size();
	}

	public final Object getItem(int position) {
		return savers.get(position);
	}

	public final long getItemId(int position) {
		// The row position doubles as the id, so ids are only stable while the list is unchanged.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ThreeTextHolder holder;
		View v = convertView;
		// A null convertView means a fresh row, which is inflated and tagged; otherwise the holder
		// is read back from the recycled view's tag.
		if (v == null) {
			v = activity.inflater.inflate(R.layout.saveradapter, null);
			holder = new ThreeTextHolder(this);
			holder.first = (TextView) v.findViewById(R.id.saverlocation);
			holder.second = (TextView) v.findViewById(R.id.savermtr);
			holder.third = (TextView) v.findViewById(R.id.saver);
			v.setTag(holder);
		} else {
			holder = (ThreeTextHolder) v.getTag();
		}

		// Text is set on every call, so a recycled row never keeps the previous saver's values.
		Saver saver = savers.get(position);
		holder.first.setText(saver.location);
		holder.second.setText(saver.mtr);
		holder.third.setText(saver.saving);

		return v;
	}
}
