/*
 * Dialog button listener with no action, used where a button should only close the dialog.
 */
package com.zaldavan.mtr.data;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {}
}
