/*
 * Loads per-station service times from the servicetime XML resource into a static map, once per
 * process. The map goes from station code to a list of ServiceTime entries. The parser tracks
 * whether it is inside a station element: each station starts a new list, and each time element
 * adds one ServiceTime until that station closes. getServiceTimes reads the map statically, so
 * getInstance must have run first.
 */
package com.zaldavan.mtr.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zaldavan.mtr.R;
import com.zaldavan.mtr.bean.ServiceTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 注意: 这是一个单例类. 这个类从xml文件里读取, 并且维护此类数据以供保存. <br>
 * 获取此类实例的唯一方法是 getInstance().
 */
public final class ServiceTimeRepository {

    private static ServiceTimeRepository instance = null;

    /**
     * A static map keyed by the code attribute string, with each value an ArrayList of
     * ServiceTime.
     */
    private static HashMap serviceTimes = null;

    private Context context = null;

    /**
     * 此方法为单例。
     * 
     * @return 仅有的一个实例
     */
    public static synchronized ServiceTimeRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceTimeRepository(context);
        }
        return instance;
    }

    /**
     * 覆写父类Object的方法, 禁止克隆.
     * 
     * @throws CloneNotSupportedException
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * The lookup goes through HashMap.get, so only a String equal to a stored code finds a list; a
     * code not in the file, or a CharSequence that is not a String, gives null.
     */
    public static ArrayList getServiceTimes(CharSequence code) {
        return (ArrayList) serviceTimes.get(code);
    }

    /**
     * 私有构造函数
     */
    private ServiceTimeRepository(Context context) {
        if (serviceTimes == null) {
            this.context = context;
            loadServiceTimes();
        }
    }

    /**
     * 执行读取xml.
     */
    private void loadServiceTimes() {
        serviceTimes = new HashMap();
        XmlResourceParser parser = context.getResources().getXml(R.xml.servicetime);
        // Declared outside the loop, so the list begun at a station start tag is still the target
        // when that station's time elements arrive.
        ArrayList serviceTime = null;
        String s = "";
        // 是否位于 station 元素内
        boolean inStation = false;
        try {
            int eventType = 0;
            ServiceTime time = null;
            String name = "";

            eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName().toLowerCase();
                    if (name.equals("station")) {
                        inStation = true;
                        serviceTime = new ArrayList();
                        // Only the first attribute is examined, and the list is registered under
                        // the code only when that attribute is named code; for example, a station
                        // with code X maps X to the new list.
                        s = parser.getAttributeName(0).toLowerCase();
                        if (s.equals("code")) {
                            s = parser.getAttributeValue(0);
                            serviceTimes.put(s, serviceTime);
                            inStation = true;
                            break;
                        }
                        inStation = true;
                    } else if (inStation) {
                        // Only time elements inside a station are read; any that come before the
                        // first station are ignored.
                        if (name.equals("time")) {
                            time = new ServiceTime();
                            // Attribute names are matched in lower case, and a missing attribute
                            // leaves its field unset.
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String attName = parser.getAttributeName(i).toLowerCase();
                                String attValue = parser.getAttributeValue(i);
                                if (attName.equals("destination"))
                                    time.destination = attValue;
                                else if (attName.equals("interchange"))
                                    time.interchange = attValue;
                                else if (attName.equals("first"))
                                    time.firstTrain = attValue;
                                else if (attName.equals("last"))
                                    time.lastTrain = attValue;
                            }
                            // Entries keep their document order within the station's list.
                            serviceTime.add(time);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // Closing a station turns inStation off, so later time elements are ignored
                    // until the next station opens.
                    if ("station".equals(parser.getName().toLowerCase())) {
                        inStation = false;
                    }
                    break;

                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException xmlE) {
            // Parse and read failures become an unchecked RuntimeException; the finally block
            // still closes the parser.
            throw new RuntimeException("Cannot parse XML");
        } catch (IOException ioE) {
            throw new RuntimeException("Cannot parse XML");
        } finally {
            parser.close();
        }
    }
}
