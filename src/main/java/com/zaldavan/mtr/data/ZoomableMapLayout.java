/*
 * Shows the transit map as a pannable, zoomable image, with start and stop pop buttons, zoom
 * controls and here and info buttons laid over it. dispatchTouchEvent hit-tests those overlays and
 * forwards touches to them; every other touch goes to a GestureDetector, whose scroll callback
 * pans the map and whose tap callback selects stations. Map and view positions are tied together
 * through globalLeft, globalTop and scale: view = (map - global) * scale. The package-private
 * fields are shared with the click listener classes, which change scale and re-run
 * layoutPopButtons. Once a start station and a different stop station are chosen,
 * FareRouteActivity is started with both codes.
 */
package com.zaldavan.mtr.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.zaldavan.mtr.FareRouteActivity;
import com.zaldavan.mtr.MapActivity;
import com.zaldavan.mtr.R;
import com.zaldavan.mtr.bean.PopButton;
import com.zaldavan.mtr.bean.Station;

public final class ZoomableMapLayout extends FrameLayout implements GestureDetector.OnGestureListener {

   private Rect hitRect = new Rect();
   /**
    * Current zoom, the product of all zoom factors applied so far; starts at 1.
    */
   float scale = 1f;

   ImageView mapImage;

   private GestureDetector gestureDetector;

   PopButton startButton;

   private PopButton stopButton;

   private ImageView hereButton;

   private ImageView infoButton;

   private StationCache stationCache;

   /**
    * globalLeft and globalTop are the map coordinates shown at the view's left and top edges.
    */
   private float globalLeft;

   private float centerX;

   private float centerY;

   private float globalTop;

   MapActivity activity;

   ZoomControls zoomControls;

   final float zoomInFactor = 1.25f;

   final float zoomOutFactor = 0.8f;

   /**
    * 1.25 squared is 1.5625, two zoom-in steps from 1; minScale is likewise two zoom-out steps,
    * about 0.64.
    */
   final float maxScale = (float) Math.pow(zoomInFactor, 2);

   final float minScale = (float) Math.pow(zoomOutFactor, 2);

   public ZoomableMapLayout(MapActivity activity) {
      super(activity);
      this.activity = activity;

      final Resources res = getResources();
      Drawable map = res.getDrawable(R.drawable.mtrmap);

      mapImage = new ImageView(activity);
      mapImage.setImageDrawable(map);
      mapImage.setScaleType(ImageView.ScaleType.CENTER);
      addView(mapImage);
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.button, this, true);
      startButton = (PopButton) findViewById(R.id.start_station);
      stopButton = (PopButton) findViewById(R.id.stop_station);
      startButton.getBackground().setAlpha(220);
      stopButton.getBackground().setAlpha(220);
      startButton.setOnClickListener(new StartClickListener(this));
      zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
      zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this));
      zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this));
      hereButton = (ImageView) findViewById(R.id.hereImage);
      hereButton.setAlpha(220);
      hereButton.setOnClickListener(new HereClickListener(this));
      infoButton = (ImageView) findViewById(R.id.infoImage);
      infoButton.setAlpha(220);
      infoButton.setOnClickListener(new InfoClickListener(this));
      this.gestureDetector = new GestureDetector(this);
      // getInstance loads the station map on first use; findStation, called statically on each
      // tap, returns null while that map is unset.
      this.stationCache = StationCache.getInstance(activity);

      if (centerX == 0 && centerY == 0) {
         WindowManager w = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
         Display d = w.getDefaultDisplay();
         int width = d.getWidth();
         int height = d.getHeight();
         centerX = width / 2;
         centerY = height / 2;
      }
   }

   /**
    * Children are repositioned only when the frame changed, but layoutPopButtons runs on every
    * pass so the pop buttons follow the current pan and zoom.
    */
   @Override
   protected final void onLayout(boolean changed, int paramLeft, int paramTop, int paramRight, int paramBottom) {
      if (changed) {
         final int dwidth = mapImage.getMeasuredWidth();
         final int dheight = mapImage.getMeasuredHeight();

         int left = mapImage.getLeft();
         int top = mapImage.getTop();

         mapImage.layout(left, top, left + dwidth, top + dheight);

         final int zoomControlWidth = zoomControls.getMeasuredWidth();
         final int zoomControlHeight = zoomControls.getMeasuredHeight();

         // Zoom controls sit 5 px in from the image view's bottom-right corner, the here button 10
         // px from the top-right and the info button 10 px from the bottom-left.
         final int zoomControlLeft = dwidth - zoomControlWidth - 5;
         final int zoomControlTop = dheight - zoomControlHeight - 5;
         zoomControls.layout(zoomControlLeft, zoomControlTop, zoomControlLeft + zoomControlWidth, zoomControlTop
               + zoomControlHeight);

         final int hereWidth = hereButton.getMeasuredWidth();
         final int hereHeight = hereButton.getMeasuredHeight();
         final int hereTop = 10;
         final int hereLeft = dwidth - hereWidth - 10;
         hereButton.layout(hereLeft, hereTop, hereLeft + hereWidth, hereTop + hereHeight);

         final int infoWidth = infoButton.getMeasuredWidth();
         final int infoHeight = infoButton.getMeasuredHeight();
         final int infoLeft = 10;
         final int infoTop = dheight - infoHeight - 10;
         infoButton.layout(infoLeft, infoTop, infoLeft + infoWidth, infoTop + infoHeight);

         // Set once, while both offsets are 0. With CENTER scaling, a map larger than the view
         // gets a negative translation, and its absolute value is the map coordinate at the view's
         // top-left. Example: a 1000 px wide map in a 480 px view is shifted by -260, so
         // globalLeft becomes 260.
         if (globalTop == 0 && globalLeft == 0) {

            Matrix matrix = mapImage.getImageMatrix();
            float[] values = new float[9];
            matrix.getValues(values);

            globalLeft = Math.abs(values[Matrix.MTRANS_X]);
            globalTop = Math.abs(values[Matrix.MTRANS_Y]);

            StringBuilder sb = new StringBuilder();
            sb.append("====>init globalLeft:").append(globalLeft).append(" ,globalTop:").append(globalTop);

         }
      }
      layoutPopButtons();
   }

   /**
    * Places each visible pop button so its bottom centre sits on its station's view point, where
    * viewX = (mapX - globalLeft) * scale. Example: mapX 300, globalLeft 100 and scale 1.25 give
    * viewX 250, so an 80 px wide button gets left 210. Must run after any change to scale or to
    * the global offsets.
    */
   final void layoutPopButtons() {
      final int n = getChildCount();
      for (int i = 0; i < n; i++) {

         final View child = getChildAt(i);

         if (child instanceof PopButton) {

            final PopButton pop = (PopButton) child;
            if (pop.getVisibility() == View.VISIBLE) {
               int width = pop.getMeasuredWidth();
               int height = pop.getMeasuredHeight();
               float mapX = pop.getStationX();
               float mapY = pop.getStationY();

               int viewX = (int) ((mapX - globalLeft) * scale);
               int viewY = (int) ((mapY - globalTop) * scale);

               final int viewLeft = viewX - width / 2;
               final int viewTop = viewY - height;

               pop.layout(viewLeft, viewTop, viewLeft + width, viewTop + height);
            }
         }
      }
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent e) {
      float eventX = e.getX();
      float eventY = e.getY();

      // This inverts the layoutPopButtons mapping: with globalLeft 100 and scale 1.25, a tap at x
      // 50 maps to 140.
      float mapX = globalLeft + eventX / scale;
      float mapY = globalTop + eventY / scale;
      Station station = StationCache.findStation(mapX, mapY);

      // A tap away from every station clears both selections. The first station tapped fills the
      // start button. Later taps fill the stop button only when the station's name differs from
      // the start's, so tapping the start station again changes nothing.
      if (station == null) {
         clearSelection();
      } else {
         if (startButton.getVisibility() != View.VISIBLE) {
            startButton.setStation(station);
            startButton.setVisibility(View.VISIBLE);
            activity.tracker.trackEvent("Clicks", "MTRMapView", "startBtn");
         } else {
            if (!startButton.getStation().name.equals(station.name)) {
               stopButton.setStation(station);
               stopButton.setVisibility(View.VISIBLE);
            }
         }
      }

      // Runs after every tap while both buttons are visible, so tapping another station replaces
      // the stop and starts FareRouteActivity again with request code 2.
      if (startButton.getVisibility() == View.VISIBLE && stopButton.getVisibility() == View.VISIBLE) {
         activity.tracker.trackEvent("Clicks", "MTRMapView", "stopBtn");
         String startCode = startButton.getCode();
         String stopCode = stopButton.getCode();
         Intent intent = new Intent();
         intent.setClass(activity, FareRouteActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("startID", startCode);
         bundle.putString("stopID", stopCode);
         intent.putExtras(bundle);
         activity.startActivityForResult(intent, 2);
      }

      return true;
   }

   /**
    * Hides both pop buttons and gives each a new empty Station, so the next station tap becomes
    * the start again.
    */
   public final void clearSelection() {
      startButton.setVisibility(View.INVISIBLE);
      stopButton.setVisibility(View.INVISIBLE);

      startButton.setStation(new Station());
      stopButton.setStation(new Station());
   }

   /**
    * Pans by whole pixels: distances are truncated to int so that the matrix shift and the offset
    * change describe the same move. Example: distanceX 10.7 moves the image 10 px left and, at
    * scale 1.25, adds 8 to globalLeft.
    */
   @Override
   public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

      int intX = (int) distanceX;
      int intY = (int) distanceY;
      globalLeft = globalLeft + intX / scale;
      globalTop = globalTop + intY / scale;

      final Matrix matrix = mapImage.getImageMatrix();
      matrix.postTranslate(-intX, -intY);
      mapImage.setImageMatrix(matrix);
      mapImage.invalidate();

      layoutPopButtons();

      return true;
   }

   /**
    * Replaces normal child dispatch and always returns true: children get touches only when
    * forwarded below, and everything else, including touches on the map image, goes to the gesture
    * detector.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {

      final int x = (int) event.getX();
      final int y = (int) event.getY();

      // search forward: children added earlier have higher priority.

      View hit = null;

      // Children are tested in index order and the first hit wins; pop buttons count only while
      // visible. hit is reset to null after each miss, so null after the loop means no overlay was
      // hit, and hitRect keeps the rect of the hit child for the offsets below.
      final int n = getChildCount();
      for (int i = 0; i < n; i++) {
         hit = getChildAt(i);
         if (hit instanceof PopButton && hit.getVisibility() == View.VISIBLE) {
            hit.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
               break;
            }
         } else if (hit instanceof ZoomControls) {
            hit.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
               break;
            }
         } else if (hit.getId() == R.id.hereImage) {
            hit.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
               break;
            }
         } else if (hit.getId() == R.id.infoImage) {
            hit.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
               break;
            }
         }

         hit = null;
      }

      if (hit != null) {

         if (hit instanceof PopButton) {

            if (startButton.getVisibility() == View.VISIBLE) {
               // A copy of the event is shifted by the hit rect's top-left into the child's own
               // coordinates, sent, then recycled; the original event is left untouched.
               MotionEvent me = MotionEvent.obtain(event);
               me.offsetLocation(-hitRect.left, -hitRect.top);
               startButton.dispatchTouchEvent(me);
               me.recycle();
            } else {
               gestureDetector.onTouchEvent(event);
            }

         } else if (hit instanceof ZoomControls) {
            MotionEvent me = MotionEvent.obtain(event);
            me.offsetLocation(-hitRect.left, -hitRect.top);
            zoomControls.dispatchTouchEvent(me);
            me.recycle();

         } else if (hit.getId() == R.id.hereImage) {
            MotionEvent me = MotionEvent.obtain(event);
            me.offsetLocation(-hitRect.left, -hitRect.top);
            hereButton.dispatchTouchEvent(me);
            me.recycle();
         } else if (hit.getId() == R.id.infoImage) {
            MotionEvent me = MotionEvent.obtain(event);
            me.offsetLocation(-hitRect.left, -hitRect.top);
            infoButton.dispatchTouchEvent(me);
            me.recycle();
         } else {
            gestureDetector.onTouchEvent(event);
         }

      } else {

         gestureDetector.onTouchEvent(event);
      }

      return true;

   }

   @Override
   public final boolean onDown(MotionEvent e) {
      return true;
   }

   /**
    * A long press selects a station the same way a tap does.
    */
   @Override
   public final void onLongPress(MotionEvent e) {
      onSingleTapUp(e);
   }

   @Override
   public final void onShowPress(MotionEvent e) {
   }

   /**
    * Flings are consumed with no further movement; panning comes only from onScroll.
    */
   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return true;
   }

}
