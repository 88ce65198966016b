/*
 * Parses the bundled exit.js asset, a JSON array of exit objects, into ExitInfo beans on a
 * background thread and inserts them into the activity's database, reporting progress in a dialog.
 * After the load, onPostExecute reads the station's exits back from the database and either
 * applies them to the activity or finishes it. Errors during loading are logged and tracked but
 * not rethrown, so success is judged only by what that later read returns.
 */
package com.zaldavan.mtr;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.zaldavan.mtr.bean.ExitInfo;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import android.database.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <code>AsyncTask</code> for loading exits data to database
 */
 final class ExitLoadTask extends AsyncTask {

	private ExitActivity activity;
	private ProgressDialog progressDialog;
	/**
	 * The expected record count. The shown percent is counter*100/this, so 1440 objects read gives
	 * 50.0%.
	 */
	private double maxProgressValue = 2880;
	/**
	 * Incremented once per array element, before that element is parsed.
	 */
	private int progressValueCounter = 0;

	ExitLoadTask(ExitActivity exitActivity) {
		activity = exitActivity;
		progressDialog = new ProgressDialog(exitActivity);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadExitData();
	}
	

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Runs on the UI thread after loading and reads back by the station code.
			List<ExitInfo> exits = ExitActivity.readExits(activity,
					activity.station.code);

			if (exits != null) {
				ExitActivity.applyExits(activity, exits);
			} else {
				// Nothing was stored, so the load failed: MapActivity alerts on result 99.
				activity.setResult(99);
				activity.finish();
			}

		} catch (SQLException e) {
			e.printStackTrace();
			activity.tracker.trackEvent("excetion", "ExitActivity", e.getMessage());
		}

		// Reached on both outcomes and after an SQLException, because the catch does not return.
		progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer[] value = (Integer[]) values;
		super.onProgressUpdate(new Integer[] { value[0] });

		Resources res = activity.getResources();
		// One decimal place, so the message reads 50.0% and not 50%.
		DecimalFormat df = new DecimalFormat("0.0");

		progressDialog.setMessage(res.getString(R.string.loading_msg) + " "
				+ df.format(value[0]*100/maxProgressValue) + "%...");
		// show is called on every update, and onPreExecute opens nothing, so the first update is
		// what puts the dialog on screen.
		progressDialog.show();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private Void loadExitData() {
		JsonReader jsonReader = null;
		try {
			// The asset is decoded explicitly as UTF-8.
			InputStreamReader inputReader = new InputStreamReader(
					activity.getAssets().open("exit.js"), "UTF-8");
			jsonReader = new JsonReader(
					inputReader);
			jsonReader.beginArray();

			List exitList = new ArrayList();

			while (jsonReader.hasNext()) {
				// Published before the element is parsed, so the first message shows 0.0%.
				publishProgress(new Integer[] { progressValueCounter++ });

				jsonReader.beginObject();
				ExitInfo exitInfo = new ExitInfo();

				// Each recognised key goes to one setter, and every value is read as a string.
				while (jsonReader.hasNext()) {
					String str = jsonReader.nextName();
					if (str.equals("station")) {
						exitInfo.setStation(jsonReader.nextString());
						continue;
					}
					if (str.equals("exit")) {
						exitInfo.setExitNum(jsonReader.nextString());
						continue;
					}
					if (str.equals("tname")) {
						exitInfo.setTname(jsonReader.nextString());
						continue;
					}
					if (str.equals("cname")) {
						exitInfo.setCname(jsonReader.nextString());
						continue;
					}
					if (str.equals("ename")) {
						exitInfo.setEname(jsonReader.nextString());
						continue;
					}
				}
				jsonReader.endObject();
				exitList.add(exitInfo);
			}

			jsonReader.endArray();
			// The database is opened only after the whole array has parsed, so a parse error
			// leaves nothing inserted.
			activity.database.openWritable();
			activity.database.insertExits(exitList);

		} catch (Exception e) {
			e.printStackTrace();
			activity.tracker.trackEvent("excetion", "ExitActivity", e.getMessage());
		} finally {
			// Runs after a failure too, so neither the database nor the asset is left open.
			if (activity.database != null) {
				activity.database.close();
			}
			if (jsonReader != null) {
				try {
					jsonReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Published after the finally block, even after a failure, so the last message shows
		// 100.0%.
		publishProgress(new Integer[] { (int) maxProgressValue });

		return null;
	}

}
