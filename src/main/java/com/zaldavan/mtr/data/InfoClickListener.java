/*
 * Info button handler: records an analytics click event through the activity's tracker, then asks
 * the owning MapActivity to show its help.
 */
package com.zaldavan.mtr.data;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
   private ZoomableMapLayout layout;

   InfoClickListener(ZoomableMapLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onClick(View v) {
      layout.activity.tracker.trackEvent("Clicks", "MTRMapView", "infoBtn");
      layout.activity.showHelp();
   }
}
