/*
 * Supplies rows to ServiceTimeActivity's list, each row showing destination, interchange, first
 * train and last train. It writes the activity's shared inflater in the constructor, then uses it
 * to inflate rows. Each row's four TextViews are cached in a FourTextHolder tag for reuse.
 */
package com.zaldavan.mtr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavan.mtr.bean.ServiceTime;

import java.util.ArrayList;

/**
 * Display information of station service time list. Include destination, first
 * train and last train to that destination, interchange station.
 * 
 */
public final class ServiceTimeAdapter extends BaseAdapter {
	private ServiceTimeActivity activity;
	private ArrayList<ServiceTime> times;

	public ServiceTimeAdapter(ServiceTimeActivity activity, Context context,
			ArrayList<ServiceTime> times) {
		super();
		this.activity = activity;
		// getView inflates through this field, so it must be set before the list asks for its
		// first row.
		activity.inflater = LayoutInflater.from(context);
		this.times = times;
	}

	public final int getCount() {
		return times.size();
	}

	public final Object getItem(final int position) {
		return times.get(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * The adapter's position indexes directly into times, and getItemId returns that same
	 * position.
	 */
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		FourTextHolder holder;
		View v = convertView;
		// New rows are inflated and tagged with their holder; recycled rows reuse the holder
		// stored in their tag.
		if (v == null) {
			v = activity.inflater.inflate(R.layout.servicetimeadapter, null);
			
			holder = new FourTextHolder(this);
			
			// The four view ids map in order to destination, interchange, first train and last
			// train, which is also the order set below.
			holder.first = (TextView) v.findViewById(R.id.tDestination);
			holder.second = (TextView) v.findViewById(R.id.tInterchange);
			holder.third = (TextView) v.findViewById(R.id.tFirst);
			holder.fourth = (TextView) v.findViewById(R.id.tLast);
			v.setTag(holder);
		} else {
			holder = (FourTextHolder) v.getTag();
		}

		ServiceTime time = times.get(position);
		
		holder.first.setText(time.destination);
		holder.second.setText(time.interchange);
		holder.third.setText(time.firstTrain);
		holder.fourth.setText(time.lastTrain);
		
		return v;
	}
}
