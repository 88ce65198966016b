/*
 * Map overlay of station markers, built either from one destination station or from a list of
 * Saver entries. Each point becomes a microdegree GeoPoint held in items, which ItemizedOverlay
 * reads back through size and createItem after each populate call. Tapping an item that has a
 * title opens a dialog with its title and snippet and logs the tap through an analytics tracker
 * started in each constructor.
 */
package com.zaldavan.mtr.data;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.zaldavan.mtr.bean.Saver;
import com.zaldavan.mtr.bean.Station;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public final class StationOverlay extends ItemizedOverlay {

   private List items = new ArrayList();
   private Drawable marker;
   private GoogleAnalyticsTracker tracker;

   private Context context;

   public StationOverlay(Drawable defaultMarker, Station destination, Context context) {
      super(defaultMarker);
      this.marker = defaultMarker;
      this.context = context;

      tracker = GoogleAnalyticsTracker.getInstance();
      tracker.start("UA-XXXXXXXX-X", this.context);

      // Degrees times 1E6, truncated: latitude 22.5 becomes 22500000.
      GeoPoint point = new GeoPoint((int) (destination.latitude * 1E6), (int) (destination.longitude * 1E6));
      OverlayItem overlayItem = new OverlayItem(point, "", "");
      addItem(overlayItem);
   }

   public StationOverlay(Drawable defaultMarker, ArrayList coordinates, Context context) {
      super(defaultMarker);
      this.marker = defaultMarker;
      this.context = context;

      tracker = GoogleAnalyticsTracker.getInstance();
      tracker.start("UA-XXXXXXXX-X", this.context);

      // Every element must be a Saver, or the cast throws ClassCastException; mtr becomes the item
      // title and location its snippet.
      for (Object saver : coordinates) {
         Saver coord = (Saver) saver;
         GeoPoint point = new GeoPoint((int) (coord.latitude * 1E6), (int) (coord.longitude * 1E6));
         OverlayItem overlayItem = new OverlayItem(point, coord.mtr, coord.location);
         addItem(overlayItem);
      }

   }

   /**
    * Items with an empty title, such as the destination item, open no dialog; the tap is reported
    * as handled either way.
    */
   protected final boolean onTap(int index) {
      OverlayItem item = (OverlayItem) items.get(index);
      String itemTitle = item.getTitle();
      if (!"".equals(itemTitle)) {

         tracker.trackEvent("onTap", "MapItemizedOverlay", "itemTitle:" + itemTitle);

         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setTitle(item.getTitle());
         builder.setMessage(item.getSnippet());
         builder.show();
      }
      return true;
   }

   /**
    * populate runs after every add so the superclass re-reads size and createItem and learns about
    * the new item.
    */
   private void addItem(OverlayItem item) {
      items.add(item);
      populate();
   }

   @Override
   public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
      super.draw(canvas, mapView, shadow);
      boundCenterBottom(marker);
   }

   protected final OverlayItem createItem(int i) {
      return (OverlayItem) items.get(i);
   }

   public final int size() {
      return items.size();
   }

}
