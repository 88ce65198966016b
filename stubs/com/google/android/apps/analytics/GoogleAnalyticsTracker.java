/*
 * Stand-in for the analytics tracker service, which can't be had here: one shared tracker whose
 * calls record nothing and send nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

	/** The one shared tracker. */
	public static GoogleAnalyticsTracker getInstance() {
		return tracker;
	}

	/** Starts the session for an account. */
	public void start(String account, Context context) {
	}

	/** A page view. */
	public void trackPageView(String page) {
	}

	/** An event. */
	public void trackEvent(String category, String action, String label) {
	}

	/** A custom variable in a slot. */
	public void setCustomVar(int slot, String name, String value) {
	}

	/** Stops the session. */
	public void stop() {
	}
}
