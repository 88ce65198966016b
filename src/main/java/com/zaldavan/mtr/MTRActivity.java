/*
 * Base activity for most screens. It sets up the shared resources and inflater and the tracker
 * field, and it shows the change log dialog when ChangeLog reports a new version. It also supplies
 * the common options menu: savers, help, change log and about. Subclasses must call super.onCreate
 * first, because the fields they use are set there. Subclasses that return false from the menu
 * callbacks opt out of the menu.
 */
package com.zaldavan.mtr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zaldavan.mtr.data.ChangeLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * Based activity class for MTR guide
 * 
 */
public class MTRActivity extends Activity {
	/**
	 * Public so that listeners and adapters in the package can reach it through the activity, as
	 * SaverItemClickListener does.
	 */
	public com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	private ChangeLog changeLogHelper;
	
	Resources resources;
	LayoutInflater inflater;

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resources = getResources();
		inflater = LayoutInflater.from(this);
		
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", this);

		changeLogHelper = new ChangeLog(this);
		if(changeLogHelper.hasNewVersion()) {
			changeLogHelper.createDialog().show();
		}
	}

	/**
	 * When create option menu, create menu button
	 */
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The item ids 0 to 3 are the values the switch in onOptionsItemSelected dispatches on.
		menu.add(0, 0, 0, R.string.menu_saver);
		menu.add(0, 1, 1, R.string.menu_help);
		menu.add(0, 2, 2, R.string.menu_change_log);
		menu.add(0, 3, 3, R.string.menu_about_us);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * When menu button clicked, grant each menu certain function
	 */
	public boolean onOptionsItemSelected(final MenuItem item) {
		super.onOptionsItemSelected(item);
		tracker.trackEvent("Menuitem OptionsItemSelected", "MTRActivity", "item title "
				+ item.getTitle());
		switch (item.getItemId()) {
			case 0:
				final Intent intent = new Intent();
				intent.setClass(MTRActivity.this, SaverActivity.class);
				// The saver list is opened for a result with request code 0.
				MTRActivity.this.startActivityForResult(intent, 0);
				break;
	
			case 1:
				// show help
				showHelp();
				break;
	
			case 2:
				// show change log
				changeLogHelper.createDialog().show();				
				break;			

			case 3:
				// show about us
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.menu_about_us);
				// Reassigns the shared inflater. Adapters such as SaverAdapter also overwrite this
				// same field.
				inflater = LayoutInflater.from(this);
				builder.setView(inflater.inflate(R.layout.about, null));
	
				builder.setPositiveButton(R.string.btn_ok,
						new AboutOkListener(this));
				builder.show();
	
				this.tracker.trackPageView("openOptionsAboutDialog");
				break;
			case 4:
				finish();
				break;
			default:
				break;
		}
		return true;
	}

	public final void showHelp() {
		//read help from the raw resource
		InputStream inputStream = resources.openRawResource(R.raw.help);
		BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
		StringBuffer helpText = new StringBuffer();
		try {
			String line;
			while (((line = r.readLine()) != null)) {
				// Lines are joined with no separator; HTML collapses whitespace anyway, but a word
				// broken across a line end would run together.
				helpText.append(line);
			}
			
			//show in web
			final WebView wv = new WebView(this);
			//set transparent background
			wv.setBackgroundColor(Color.TRANSPARENT);
			wv.loadData(helpText.toString(), "text/html", "UTF-8");
	
			// create the dialog
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.menu_help))
					.setView(wv)
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(
									R.string.changelog_ok_button),
							new HelpCloseListener(this));
	
			builder.show();
	
			this.tracker.trackPageView("openOptionsHelpDialog");
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				r.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	protected void onDestroy() {
		super.onDestroy();

		tracker.stop();
	}

}
