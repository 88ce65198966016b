/*
 * Click handler for the OK button of the about dialog. Its body is empty, so pressing OK relies
 * only on AlertDialog's own dismissal of the dialog.
 */
package com.zaldavan.mtr;

import android.content.DialogInterface;

final class AboutOkListener implements DialogInterface.OnClickListener {
	private MTRActivity activity;

	AboutOkListener(final MTRActivity mtrActivity) {
		activity = mtrActivity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
