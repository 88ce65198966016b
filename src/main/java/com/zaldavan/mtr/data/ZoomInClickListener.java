/*
 * Zoom-in handler for the map layout. It multiplies the layout's scale by 1.25, scales the image
 * matrix by the same factor about the view origin and repositions the pop buttons. It then enables
 * each zoom button only while scale stays inside the range. Example: from 1, two presses give
 * exactly 1.5625, equal to maxScale, so zoom-in turns off.
 */
package com.zaldavan.mtr.data;

import android.graphics.Matrix;
import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

   private ZoomableMapLayout layout;

   ZoomInClickListener(ZoomableMapLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onClick(View v) {
      layout.activity.tracker.trackEvent("Clicks", "MTRMapView", "zoomIn");
      final Matrix m = layout.mapImage.getImageMatrix();
      layout.scale *= layout.zoomInFactor;
      m.postScale(layout.zoomInFactor, layout.zoomInFactor);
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
