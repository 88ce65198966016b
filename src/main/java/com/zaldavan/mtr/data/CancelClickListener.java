/*
 * Positive-button handler for the change-log dialog: any press cancels the dialog it belongs to.
 */
package com.zaldavan.mtr.data;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

   private ChangeLog changeLog;

   CancelClickListener(ChangeLog changeLog) {
      this.changeLog = changeLog;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
