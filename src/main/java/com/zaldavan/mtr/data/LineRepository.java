/*
 * Loads the line list from the lines XML resource into a static map from line code to line name,
 * once per process, and answers name lookups from that map. getInstance creates the single
 * instance, and its constructor parses the XML only while the map is still null. The static
 * getLineName depends on that load having happened.
 */
package com.zaldavan.mtr.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zaldavan.mtr.R;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 注意: 这是一个单例类. 这个类从xml文件里读取路线, 并且维护此类数据以供保存. <br>
 * 获取此类实例的唯一方法是 getInstance().
 */
public final class LineRepository {

    private static LineRepository instance = null;

    /**
     * Static, so the map outlives the instance and is shared with getLineName; it stays null until
     * the first getInstance call.
     */
    private static HashMap lines = null;

    private Context context = null;

    /**
     * 此方法为单例。
     * 
     * @return 仅有的一个实例
     */
    public static synchronized LineRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LineRepository(context);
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
     * 私有构造函数
     */
    private LineRepository(Context context) {
        if (lines == null) {
            this.context = context;
            loadLines();
        }
    }

    /**
     * 执行读取xml.
     */
    private void loadLines() {
        lines = new HashMap();
        XmlResourceParser parser = context.getResources().getXml(R.xml.lines);
        try {
            int eventType = 0;
            String code = "";
            String name = "";
            String mName = "";

            // Walks the pull-parser events until END_DOCUMENT; only START_TAG events named line,
            // in any letter case, add an entry.
            eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                case XmlPullParser.START_TAG:
                    mName = parser.getName().toLowerCase();
                    if (mName.equals("line")) {
                        // Attribute names are compared in lower case, so for a line element with
                        // code X and name Y the map gets X mapped to Y, and a repeated code
                        // replaces the earlier name.
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String attName = parser.getAttributeName(i).toLowerCase();
                            String attValue = parser.getAttributeValue(i);
                            if (attName.equals("code"))
                                code = attValue;
                            else if (attName.equals("name"))
                                name = attValue;
                        }
                        lines.put(code, name);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    mName = parser.getName();
                    break;

                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException xmlE) {
            // Parse and read failures are rethrown as unchecked exceptions, so callers of
            // getInstance need no checked-exception handling.
            throw new RuntimeException("Cannot parse XML");
        } catch (IOException ioE) {
            throw new RuntimeException("Cannot parse XML");
        } finally {
            parser.close();
        }
    }

    /**
     * Returns null for an unknown code; getInstance must have run first, because the map is null
     * before that.
     */
    public static String getLineName(String code) {
        return (String) lines.get(code);
    }
}
