/*
 * Zoom-out handler that mirrors the zoom-in one: scale and the image matrix are multiplied by 0.8,
 * the pop buttons are repositioned, and the zoom buttons are enabled or disabled against maxScale
 * and minScale. Two presses from 1 give 0.8f times 0.8f, the same float minScale holds, so
 * zoom-out turns off.
 */
package com.zaldavan.mtr.data;

import android.graphics.Matrix;
import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

   private ZoomableMapLayout layout;

   ZoomOutClickListener(ZoomableMapLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onClick(View v) {
      layout.activity.tracker.trackEvent("Clicks", "MTRMapView", "zoomOut");
      final Matrix m = layout.mapImage.getImageMatrix();
      layout.scale *= layout.zoomOutFactor;
      m.postScale(layout.zoomOutFactor, layout.zoomOutFactor);
      layout.mapImage.setImageMatrix(m);
      layout.mapImage.invalidate();
      layout.layoutPopButtons();
      if (Float.compare(layout.scale, layout.maxScale) < 0) {
         layout.zoomControls.setIsZoomInEnabled(true);
      } else {
         layout.zoomControls.setIsZoomInEnabled(false);
      }

      if (Float.compare(layout.scale, layout.minScale) > 0) {
         layout.zoomControls.setIsZoomOutEnabled(true);
      } else {
         layout.zoomControls.setIsZoomOutEnabled(false);
      }
   }
}
