/*
 * Main screen that shows the zoomable subway map. Tapping a station calls showStationMenu, which
 * stores the station and offers a popup menu. MapMenuClickListener uses that menu to call the
 * static open methods, and each of those starts a screen for the selected station with its own
 * request code. onActivityResult maps result 99 on those request codes to an alert message.
 * onCreate also records the app version and device details.
 */
package com.zaldavan.mtr;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldavan.mtr.bean.Station;
import com.zaldavan.mtr.data.AppUtils;
import com.zaldavan.mtr.data.SaverRepository;
import com.zaldavan.mtr.data.ZoomableMapLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Show the subway official map.
 * 
 */
public class MapActivity extends MTRActivity {
	Station station;
	private ZoomableMapLayout subwayMapView;
	private SaverRepository saverStore;
	/**
	 * The error codes double as the request codes passed to startActivityForResult below: 3 for
	 * the map, 4 for savers, 5 for service time and 6 for exits.
	 */
	private final int networkErrorCode = 2;
	private final int googleMapErrorCode = 3;
	private final int saverErrorCode = 4;
	private final int serviceErrorCode = 5;
	private final int exitErrorCode = 6;
	/**
	 * Child screens such as ExitActivity and FareRouteActivity finish with 99 when their setup
	 * throws.
	 */
	private final int resultErrorCode = 99;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tracker.trackPageView("MapActivity");

		try {
			String packageName = getPackageName();
			PackageInfo pInfo = getPackageManager().getPackageInfo(packageName,
					0);
			String versionName = pInfo.versionName;

			// set custom dimension
			tracker.setCustomVar(1, "versionName", versionName);
			tracker.setCustomVar(2, "deviceModel", Build.MODEL);
			String deviceInfo = "phone " + Build.MODEL + " ,android "
					+ Build.VERSION.RELEASE + ", language "
					+ Locale.getDefault().getDisplayLanguage();
			tracker.setCustomVar(3, "device", deviceInfo);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			tracker.trackEvent("excetion", "MapActivity", e.getMessage());
		}

		subwayMapView = new ZoomableMapLayout(MapActivity.this);
		setContentView(subwayMapView);

		saverStore = SaverRepository.getInstance(this);
	}

	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Runs on every return, whatever the result: it clears the map's selection and dismisses
		// any progress dialog from AppUtils.
		subwayMapView.clearSelection();
		AppUtils.dismissProgress();

		// Any other result code, or request codes outside the listed set such as 0 from the saver
		// menu, returns without an alert.
		if (resultErrorCode == resultCode) {
			if ((requestCode == networkErrorCode) 
					|| (requestCode == googleMapErrorCode)
					|| (requestCode == saverErrorCode)
					|| (requestCode == serviceErrorCode)
					|| (requestCode == exitErrorCode)) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle(R.string.alert_title);

				alert.setPositiveButton(R.string.btn_ok,
						new MapCancelClickListener(MapActivity.this));

				switch (requestCode) {
					case networkErrorCode:
						alert.setMessage(R.string.network_problem);
						break;
					case googleMapErrorCode:
						alert.setMessage(R.string.google_map_error);
						break;
					case saverErrorCode:
						alert.setMessage(R.string.saver_error);
						break;
					case serviceErrorCode:
						alert.setMessage(R.string.service_error);
						break;
					case exitErrorCode:
						alert.setMessage(R.string.exit_error);
						break;
				}
				alert.show();
			}
		}
	}

	/**
	 * Show the selected station on Google Map
	 */
	static void openGoogleMap(MapActivity activity) {
		// With no network, checkNetwork returns false and nothing is started from here.
		if (AppUtils.checkNetwork(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, GoogleMapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("station", activity.station);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.googleMapErrorCode);
		}
	}

	/**
	 * Show the savers of the selected station on Google Map
	 */
	static void openSaverMap(MapActivity activity) {
		if (AppUtils.checkNetwork(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, GoogleMapActivity.class);
			Bundle bundle = new Bundle();
			// Savers are looked up by station name, not by code. An empty list shows a dialog
			// instead of starting an empty map.
			ArrayList savers = SaverRepository.searchSavers(activity.station.name);
			if (savers.size() != 0) {
				bundle.putParcelableArrayList("saver", savers);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, activity.saverErrorCode);
			} else {
				final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				alert.setTitle(activity.station.name);
				alert.setPositiveButton(R.string.btn_ok,
						new MapNoopClickListener(activity));
				alert.setMessage(R.string.no_saver_msg);
				alert.show();
			}
		}
	}

	/**
	 * Show the service time of the selected station
	 */
	static void openServiceTime(MapActivity activity) {
		// Service time and exits are started without a network check, unlike the two map screens.
		Intent intent = new Intent();
		intent.setClass(activity, ServiceTimeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("station", activity.station);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, activity.serviceErrorCode);
	}

	/**
	 * Show the exits of the selected station
	 */
	static void openExits(MapActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ExitActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("station", activity.station);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, activity.exitErrorCode);
	}

	/**
	 * If station is selected, this menu will pop up for user to select what
	 * information they want to obtain
	 */
	public final void showStationMenu(final Station s) {
		// Stores the selection here, because the static open methods read activity.station when a
		// menu item is chosen later.
		station = s;

		final AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);

		popupBuilder.setInverseBackgroundForced(true);
		View dialogHeader = View.inflate(this, R.layout.custom_dialog_title, null);
		final TextView title = (TextView) dialogHeader.findViewById(R.id.dialog_title);
		title.setText(station.name);
		popupBuilder.setCustomTitle(dialogHeader);
		
		// The menu entries come from the menu_item string array; MapMenuClickListener dispatches
		// on the chosen position.
		String[] menuList = resources.getStringArray(R.array.menu_item);
		// adapter for the menu items
		PopupMenuAdapter factory = new PopupMenuAdapter(this, menuList);

		popupBuilder.setAdapter(factory, new MapMenuClickListener(this))
				.setCancelable(true).setInverseBackgroundForced(true);
		AlertDialog dialog = popupBuilder.create();
		dialog.show();
	}
}
