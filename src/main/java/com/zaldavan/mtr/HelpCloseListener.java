/*
 * Click handler for the help dialog's button. Because that dialog is built non-cancelable, the
 * button cancels the dialog explicitly to close it.
 */
package com.zaldavan.mtr;

import android.content.DialogInterface;

final class HelpCloseListener implements DialogInterface.OnClickListener {
	private MTRActivity activity;

	HelpCloseListener(MTRActivity mtrActivity) {
		activity = mtrActivity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
