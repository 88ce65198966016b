/*
 * Stand-in for the analytics tracker service, which can't be had here: one shared tracker whose
 * calls record nothing and send nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

public class e {
	private static final e tracker = new e();

	/** The one shared tracker. */
	public static e a() {
		return tracker;
	}

	/** Starts the session for an account. */
	public void a(String account, Context context) {
	}

	/** A page view. */
	public void a(String page) {
	}

	/** An event. */
	public void a(String category, String action, String label) {
	}

	/** A custom variable in a slot. */
	public void a(int slot, String name, String value) {
	}

	/** Stops the session. */
	public void d() {
	}
}
