/*
 * Lists the stations of a fare route, showing each name from the station cache, with icons that
 * mark the first, last and middle stations. A middle station named in the route's interchange CSV
 * also gets a caption naming the line the route continues on, found by scanning the line lists of
 * later stations. Some station codes get a channel caption instead, and one pair of codes gets no
 * caption.
 */
package com.zaldavan.mtr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Station;
import com.zaldavan.mtr.data.AppUtils;
import com.zaldavan.mtr.data.LineRepository;
import com.zaldavan.mtr.data.StationCache;

import java.util.List;

/**
 * Route adapter
 */
 public final class RouteAdapter extends BaseAdapter {

	private List stations;
	private FareRouteActivity activity;
	
	/**
	 * Station codes that get the channel caption when they are an interchange.
	 */
	private String[] channelStations = { "39", "44", "1", "80", "3" };
	/**
	 * Code 1 followed directly by code 2 in the route gets an empty caption.
	 */
	private String exChannelSI = "1";
	private String exChannelUC = "2";

	public RouteAdapter(FareRouteActivity fareRouteActivity, List stations) {
		activity = fareRouteActivity;
		this.stations = stations;
	}

	@Override
	public final int getCount() {
		return stations.size();
	}

	@Override
	public final Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View listItemView,
			ViewGroup viewGroup) {

		if (listItemView == null) {
			listItemView = activity.inflater.inflate(R.layout.routeadapter, null);

			RouteHolder holder = new RouteHolder(this);
			holder.icon = ((ImageView) listItemView.findViewById(R.id.routeIamge));
			holder.name = ((TextView) listItemView.findViewById(R.id.routeName));
			holder.station = ((TextView) listItemView.findViewById(R.id.exStation));

			listItemView.setTag(holder);
		}

		RouteHolder holder = (RouteHolder) listItemView.getTag();
		// Items are station code strings that resolve through StationCache.
		String station = (String) getItem(index);
		holder.name.setText(StationCache.getStationName(station));

		// A list with one item only ever takes this start branch.
		if (index == 0) {
			holder.icon.setImageResource(R.drawable.start_station);
			holder.station.setText(R.string.start_station);
		} else if (index == getCount() - 1) {
			holder.icon.setImageResource(R.drawable.end_station);
			holder.station.setText(R.string.end_station);
		} else {
			holder.icon.setImageResource(R.drawable.middle_station);
			// Split again for every middle row; a null result means no station counts as an
			// interchange.
			List<String> exStations = AppUtils.splitCsv(activity.route.interchange);
			boolean show = false;
			if (exStations != null) {
				for (String exStation : exStations) {
					if (station.equals(exStation)) {
						show = true;
						break;
					}
				}
			}
			if (show) {
				// find the line the route continues on after this interchange
				String lineDest = "";
				// Walks forward and stops at the first later station with exactly one line. For a
				// two-line station it compares the line pairs: previous A,B and next B,C gives B,
				// because A matches neither; previous A,B and next A,C gives A. An identical pair
				// moves on, and if nothing matches, lineDest stays empty.
				for(int i=index; i < stations.size() - 1; i++) {
					Station s = StationCache.getStation((String) stations.get(i + 1));
					
					if(s.lines.size() == 1) {
						lineDest = (String) s.lines.get(0);
						break;
					}
					if(s.lines.size() == 2) {
						Station s0 = StationCache.getStation((String) stations.get(i));
						List<String> lines1 = s.lines;
						String line1a = lines1.get(0);
						String line1b = lines1.get(1);
						List<String> lines0 = s0.lines;
						String line0a = lines0.get(0);
						String line0b = lines0.get(1);
						if (!line0a.equals(line1a) && !line0a.equals(line1b)) {
							lineDest = line0b;
							break;
						}
						if( (line0a.equals(line1a) || line0a.equals(line1b)) && 
							(!line0b.equals(line1a) && !line0b.equals(line1b)) ) {
							lineDest = line0a;
							break;
						}
					}
				}
				// Built first; a channel station may replace it below.
				String str = activity.resources.getString(R.string.ex_station)	+ "  " + LineRepository.getLineName(lineDest);
				for (String channelStation : channelStations) {
					if (channelStation.equals(station)) {
						if (index != getCount() - 1) {
							str = activity.resources.getString(R.string.ex_station)
									+ "  "
									+ activity.resources
											.getString(R.string.ex_channel);
							// Only code 1 followed by code 2 blanks the caption, and the break
							// ends the search.
							if (channelStation.equals(exChannelSI)
									&& exChannelUC.equals(getItem(index + 1))) {
								str = "";
								break;
							}
						}
					}
				}
				holder.station.setText(str);
			} else {
				// Needed because a recycled row may still carry an earlier caption.
				holder.station.setText("");
			}
		}
		return listItemView;
	}
}
