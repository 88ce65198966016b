/*
 * Static helpers shared by the app: a connectivity check that warns the user with a dialog, a
 * comma-list splitter used when reading station lines, one shared progress-dialog slot, and a
 * wall-clock timer whose start is kept in static state between startTimer and logElapsed.
 */
package com.zaldavan.mtr.data;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldavan.mtr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class AppUtils {

   private static long startTime;

   private static long endTime;

   private static ProgressDialog progressDialog = null;

   /**
    * Returns true at once when an active network reports itself connected; otherwise shows an
    * alert whose OK button only closes it, and returns false without waiting for the user.
    */
   public static boolean checkNetwork(Context context) {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
         return true;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(R.string.alert_title);
      builder.setPositiveButton(R.string.btn_ok, new NoOpClickListener());
      builder.setMessage(R.string.network_problem);
      builder.show();
      return false;
   }

   /**
    * Example: " a, ,b,,c " gives [a, b, c]; blank pieces are dropped and null yields an empty
    * list.
    */
   public static List splitCsv(String in) {
      List res = new ArrayList();
      if (in != null) {
         StringTokenizer st = new StringTokenizer(in, ",");
         while (st.hasMoreTokens()) {
            String part = st.nextToken().trim();
            if (part.length() > 0) {
               res.add(part);
            }
         }
      }
      return res;
   }

   public static void dismissProgress() {
      if (progressDialog != null) {
         progressDialog.dismiss();
         progressDialog = null;
      }
   }

   public static void startTimer() {
      startTime = System.currentTimeMillis();
   }

   public static void logElapsed(String title) {
      endTime = System.currentTimeMillis();
      StringBuilder sb = new StringBuilder();
      sb.append("=========>elapsedTime ").append(title).append(": ").append(endTime - startTime);
   }
}
