/*
 * Parses the asset named after the activity's start id (startId 12 reads 12.js), a JSON array of
 * fare records, into Planner beans on a background thread. Each bean is inserted into the route
 * database, all within one transaction. A dialog shows progress. Afterwards onPostExecute queries
 * the route for the activity and shows the fare when one is found. Load errors are logged and
 * tracked, and the commit happens only when the whole array parses.
 */
package com.zaldavan.mtr;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.zaldavan.mtr.bean.Planner;
import com.zaldavan.mtr.data.AppUtils;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import android.database.SQLException;

/**
 * <code>AsyncTask</code> class for loading fare table data
 */
 final class RouteLoadTask extends AsyncTask {

	private FareRouteActivity activity;
	private ProgressDialog progressDialog;
	/**
	 * The expected record count. The percent is truncated, so 43 records gives (int)(4300/86.0),
	 * which is 50%.
	 */
	private double maxProgressValue = 86;

	RouteLoadTask(FareRouteActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadRouteData();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Reads back what was just inserted; a null result skips showFare and leaves the
			// screen as it is.
			activity.route = activity.queryRoute();
			if (activity.route != null) {
				activity.showFare();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			activity.tracker.trackEvent("excetion", "FareRouteActivity", e.getMessage());
		}
		// Reached after an SQLException too, because the catch does not return.
		progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;
		super.onProgressUpdate(new Integer[] { progress[0] });

		Resources res = activity.getResources();

		progressDialog.setMessage(res.getString(R.string.loading_msg) + " "
				+ (int) (progress[0]*100/maxProgressValue )+ "%...");
		progressDialog.show();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private Void loadRouteData() {
		// Published before any I/O, so the dialog appears at 0%.
		publishProgress(new Integer[] { 0 });
		JsonReader jsonReader = null;
		try {
			AppUtils.startTimer();
			activity.routeDatabase.openWritable();
			// If any later step throws, commitTransaction is skipped and the finally block closes
			// the database.
			activity.routeDatabase.beginTransaction();

			InputStreamReader inputReader = new InputStreamReader(
					activity.getAssets().open(activity.startId + ".js"));
			jsonReader = new JsonReader(
					inputReader);

			jsonReader.beginArray();
			int p = 0;

			while (jsonReader.hasNext()) {

				jsonReader.beginObject();
				Planner planner = new Planner();
				// Published after beginObject, so it shows the count of records before this one.
				publishProgress(new Integer[] { p++ });

				while (jsonReader.hasNext()) {
					String str = jsonReader.nextName();

					// Ids and total time are read as ints, fares as doubles, and interchange and
					// route as strings; RouteAdapter later splits interchange as CSV.
					if (str.equals("aID")) {
						planner.startId = jsonReader.nextInt();
					} else if (str.equals("oID")) {
						planner.stopId = jsonReader.nextInt();
					} else if (str.equals("ttm")) {
						planner.totalTime = jsonReader.nextInt();
					} else if (str.equals("ao")) {
						planner.adultOctopus = jsonReader.nextDouble();
					} else if (str.equals("at")) {
						planner.adultTicket = jsonReader.nextDouble();
					} else if (str.equals("co")) {
						planner.childOctopus = jsonReader.nextDouble();
					} else if (str.equals("ct")) {
						planner.childTicket = jsonReader.nextDouble();
					} else if (str.equals("std")) {
						planner.studentFare = jsonReader.nextDouble();
					} else if (str.equals("ex")) {
						planner.interchange = jsonReader.nextString();
					} else if (str.equals("rt")) {
						planner.route = jsonReader.nextString();
					}
				}
				jsonReader.endObject();
				activity.routeDatabase.insertPlanner(planner);
			}

			jsonReader.endArray();
			activity.routeDatabase.commitTransaction();

		} catch (Exception e) {
			e.printStackTrace();
			activity.tracker.trackEvent("excetion", "FareRouteActivity", e.getMessage());
		} finally {
			// Runs after a failure too, so neither the database nor the asset is left open.
			if (activity.routeDatabase != null) {
				activity.routeDatabase.close();
			}
			if (jsonReader != null) {
				try {
					jsonReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		publishProgress(new Integer[] { (int) maxProgressValue });
		// Logs the time since startTimer at the start of loading, even after a failure.
		AppUtils.logElapsed("loading route data");
		return null;
	}

}
