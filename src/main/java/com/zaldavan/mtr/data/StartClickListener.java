/*
 * Start pop-button handler: logs an analytics click, then opens the activity's station menu for
 * the station the start button currently holds.
 */
package com.zaldavan.mtr.data;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
   private ZoomableMapLayout layout;

   StartClickListener(ZoomableMapLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onClick(View v) {
      layout.activity.tracker.trackEvent("Clicks", "MTRMapView", "startBtn2");
      layout.activity.showStationMenu(this.layout.startButton.getStation());
   }

}
