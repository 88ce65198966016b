/*
 * Shows a change log in a dialog. The raw changelog resource uses a line-based markup; it is
 * turned into HTML, spliced into the changelogtemplate resource and loaded into a transparent
 * WebView. buildChangeLogHtml fills bodyHtml line by line, with openList and closeList tracking
 * the open list in listType, and then copies the template into outputHtml. Version state lives in
 * shared preferences: the constructor reads the stored version and immediately stores the current
 * one.
 */
package com.zaldavan.mtr.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.zaldavan.mtr.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ChangeLog {

   private final Context context;
   private ListStyle listType = ListStyle.NONE;

   private String lastVersion;
   private String currentVersion;

   private StringBuffer bodyHtml;

   private StringBuffer outputHtml;

   private SharedPreferences prefs;

   /**
    * The stored value is read before it is overwritten, so only this instance sees the previous
    * version; any ChangeLog built afterwards reads the current one, and its hasNewVersion returns
    * false.
    */
   public ChangeLog(Context context) {
      this.context = context;
      this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
      this.lastVersion = prefs.getString("PREFS_VERSION_KEY", "");
      this.currentVersion = context.getResources().getString(R.string.version);

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("PREFS_VERSION_KEY", currentVersion);
      editor.commit();
   }

   public final boolean hasNewVersion() {
      return !lastVersion.equals(currentVersion);
   }

   public final AlertDialog createDialog() {
      WebView wv = new WebView(context);
      wv.setBackgroundColor(Color.TRANSPARENT);
      String html = buildChangeLogHtml();
      wv.loadData(html, "text/html", "UTF-8");
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getResources().getString(R.string.changelog_title)).setView(wv).setCancelable(false)
            .setPositiveButton(context.getResources().getString(R.string.changelog_ok_button), new CancelClickListener(this));
      return builder.create();
   }

   /**
    * The first character after trimming selects the markup: $ version marker, % title, _ subtitle,
    * ! free text, # ordered item, * unordered item; any other line is copied as is. On IOException
    * the stack trace is printed and whatever outputHtml holds so far is returned.
    */
   private String buildChangeLogHtml() {
      boolean truncate = false;
      bodyHtml = new StringBuffer();
      outputHtml = new StringBuffer();

      try {

         InputStream inputStream = context.getResources().openRawResource(R.raw.changelog);

         BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

         String line;

         while ((line = in.readLine()) != null) {
            String trimmed = line.trim();

            // Version lines end any open list and only control skipping: after a
            // $END_OF_CHANGE_LOG line, content is dropped until a $ line naming the stored
            // previous version.
            if (trimmed.startsWith("$")) {

               closeList();

               String version = trimmed.substring(1).trim();

               if (lastVersion.equals(version)) {
                  truncate = false;
               } else {
                  if (version.equals("END_OF_CHANGE_LOG")) {
                     truncate = true;
                  }

               }

            } else {

               if (!truncate) {
                  if (trimmed.startsWith("%")) {
                     closeList();
                     String title = trimmed.substring(1).trim();
                     bodyHtml.append("<div class='title'>" + title + "</div>\n");

                  } else if (trimmed.startsWith("_")) {

                     closeList();
                     String subtitle = trimmed.substring(1).trim();
                     bodyHtml.append("<div class='subtitle'>" + subtitle + "</div>\n");
                  } else if (trimmed.startsWith("!")) {
                     closeList();
                     String text = trimmed.substring(1).trim();
                     bodyHtml.append("<div class='freetext'>" + text + "</div>\n");
                  } else if (trimmed.startsWith("#")) {
                     // openList writes an opening tag only when the style changes, so consecutive
                     // # lines share one <ol>; a * line after them closes it and opens a <ul>.
                     openList(ListStyle.ORDERED);
                     String text = trimmed.substring(1).trim();
                     bodyHtml.append("<li>" + text + "</li>\n");
                  } else if (trimmed.startsWith("*")) {
                     openList(ListStyle.UNORDERED);
                     String text = trimmed.substring(1).trim();
                     bodyHtml.append("<li>" + text + "</li>\n");
                  } else {
                     closeList();
                     bodyHtml.append(trimmed + "\n");
                  }
               }
            }
         }

         // Closes a list still open at end of file so the body is well formed.
         closeList();
         in.close();

         BufferedReader template = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.changelogtemplate)));

         while ((line = template.readLine()) != null) {

            // The whole template line containing the placeholder is replaced by the body,
            // including any other text on that line.
            if (line.indexOf("CHANGE_LOG_CONTENT") >= 0) {
               outputHtml.append(bodyHtml);
            } else {
               outputHtml.append(line + "\n");
            }
         }

         template.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return outputHtml.toString();
   }

   private void openList(ListStyle liststyle) {
      if (listType != liststyle) {
         closeList();
         if (liststyle == ListStyle.ORDERED) {
            bodyHtml.append("<div class='list'><ol>\n");
         } else if (liststyle == ListStyle.UNORDERED) {
            bodyHtml.append("<div class='list'><ul>\n");
         }
         listType = liststyle;
      }
   }

   private void closeList() {

      if (listType == ListStyle.ORDERED) {
         bodyHtml.append("</ol></div>\n");
      } else if (listType == ListStyle.UNORDERED) {
         bodyHtml.append("</ul></div>\n");
      }

      listType = ListStyle.NONE;
   }

}
