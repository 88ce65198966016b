/*
 * Click listener for the map layout's here button; it keeps the layout it was built with.
 */
package com.zaldavan.mtr.data;

import android.view.View;

final class HereClickListener implements View.OnClickListener {
   private ZoomableMapLayout layout;

   HereClickListener(ZoomableMapLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onClick(View v) {
   }
}
