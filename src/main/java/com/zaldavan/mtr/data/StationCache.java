/*
 * Loads every station element of the stations XML resource into one static map keyed by station
 * code, then answers lookups by code and hit tests by map position. Loading happens once, through
 * getInstance, which creates the single instance. The static lookup methods read that same static
 * map, so they depend on getInstance having run first.
 */
package com.zaldavan.mtr.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zaldavan.mtr.R;
import com.zaldavan.mtr.bean.Station;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StationCache {
   private static StationCache instance = null;

   /**
    * Shared by all static methods; null until the first getInstance call loads it.
    */
   private static HashMap stations;

   private static final int searchRadius = 15;

   private Context context;

   /**
    * The null check prevents reloading; context is stored only when loading, because loadStations
    * needs it to reach the resources.
    */
   private StationCache(Context context) {
      if (stations == null) {
         this.context = context;
         loadStations();
      }
   }

   public final static synchronized StationCache getInstance(Context context) {
      if (instance == null) {
         instance = new StationCache(context);
      }
      return instance;
   }

   @Override
   public final Object clone() throws CloneNotSupportedException {
      throw new CloneNotSupportedException();
   }

   /**
    * Walks parse events with getEventType and next until END_DOCUMENT; only START_TAG events named
    * station, compared case-insensitively, produce a Station. Attribute names are lower-cased too,
    * unknown ones are ignored, and a later station with the same code replaces the earlier one.
    * Parse and read errors become a RuntimeException, and the parser is closed in every case.
    */
   private void loadStations() {
      stations = new HashMap();
      XmlResourceParser parser = context.getResources().getXml(R.xml.stations);
      try {
         int eventType;
         while ((eventType = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
               case XmlPullParser.START_DOCUMENT:
                  break;
               case XmlPullParser.START_TAG:
                  if (parser.getName().toLowerCase().equals("station")) {
                     Station station = new Station();
                     for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attr = parser.getAttributeName(i).toLowerCase();
                        String value = parser.getAttributeValue(i);
                        if (attr.equals("first")) {
                           station.firstTrain = value;
                        } else if (attr.equals("last")) {
                           station.lastTrain = value;
                        } else if (attr.equals("x")) {
                           // Empty x or y values are skipped, leaving that coordinate as Station
                           // sets it; latitude and longitude are parsed as given, and
                           // Double.parseDouble throws NumberFormatException on a malformed value.
                           if (!"".equals(value)) {
                              station.mapX = Float.parseFloat(value);
                           }
                        } else if (attr.equals("y")) {
                           if (!"".equals(value)) {
                              station.mapY = Float.parseFloat(value);
                           }
                        } else if (attr.equals("index")) {
                           station.index = value;
                        } else if (attr.equals("line")) {
                           station.lines = AppUtils.splitCsv(value);
                        } else if (attr.equals("name")) {
                           station.name = value;
                        } else if (attr.equals("code")) {
                           station.code = value;
                        } else if (attr.equals("latitude")) {
                           station.latitude = Double.parseDouble(value);
                        } else if (attr.equals("longitude")) {
                           station.longitude = Double.parseDouble(value);
                        }
                     }
                     stations.put(station.code, station);
                  }
                  break;
               case XmlPullParser.END_TAG:
            }
            parser.next();
         }
      } catch (XmlPullParserException e) {
         throw new RuntimeException("Cannot parse XML");
      } catch (IOException e) {
         throw new RuntimeException("Cannot parse XML");
      } finally {
         parser.close();
      }
   }

   /**
    * Expects getInstance to have run; before that, stations is null and this call throws
    * NullPointerException. Unknown codes return null.
    */
   public static Station getStation(String code) {
      return (Station) stations.get(code);
   }

   /**
    * An unknown code yields an empty name instead of null.
    */
   public static String getStationName(String code) {
      Station s = (Station) stations.get(code);
      return s != null ? s.name : "";
   }

   /**
    * Returns the first station within searchRadius map units on both axes, so the hit area is a 30
    * by 30 square; with overlaps, which station wins depends on HashMap order.
    */
   public static Station findStation(float x, float y) {

      if (stations != null) {
         Set entries = stations.entrySet();

         Iterator iterator = entries.iterator();

         while (iterator.hasNext()) {

            Map.Entry entry = (Map.Entry) iterator.next();

            Station station = (Station) entry.getValue();
            // The comparison is strict: a tap at x 100 hits a station at mapX 114.9 but not one at
            // 115.
            if (Math.abs(x - station.mapX) < searchRadius && Math.abs(y - station.mapY) < searchRadius) {
               return station;
            }
         }

      }

      return null;
   }
}
