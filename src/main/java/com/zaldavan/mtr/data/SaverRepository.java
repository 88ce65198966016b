/*
 * Loads saving spots from the savers XML resource into a static list of Saver objects, once per
 * process, and filters them by station text. getInstance builds the single instance, and its
 * constructor parses the XML while the list is null. getSavers returns that shared list and
 * searchSavers scans it, so both need getInstance to have run.
 */
package com.zaldavan.mtr.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zaldavan.mtr.R;
import com.zaldavan.mtr.bean.Saver;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 注意: 这是一个单例类. 这个类从xml文件里读取地址, 并且维护此类数据以供保存. <br>
 * 获取此类实例的唯一方法是 getInstance().
 */
public final class SaverRepository {

    private static SaverRepository instance = null;

    private static ArrayList savers = null;

    private Context context = null;

    /**
     * 此方法为单例。
     * 
     * @return 仅有的一个实例
     */
    public static synchronized SaverRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SaverRepository(context);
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
     * Returns a new list, in file order, of the savers whose mtr text contains key as a substring;
     * the shared list itself is not changed.
     */
    public static ArrayList searchSavers(CharSequence key) {
        ArrayList arr = new ArrayList();
        for(Saver s : (ArrayList<Saver>) savers){
            if(s.mtr.contains(key)){
                arr.add(s);
            }
        }
        return arr;
    }
    
    /**
     * Returns the shared list itself, not a copy, so changes made by one caller are seen by every
     * later caller and by searchSavers.
     */
    public final ArrayList getSavers() {
        if (savers == null) {
            loadSavers();
        }
        return savers;
    }
    
    /**
     * 私有构造函数
     */
    private SaverRepository(Context context) {
        if (savers == null) {
            this.context = context;
            loadSavers();
        }
    }

    /**
     * 执行读取xml.
     */
    private void loadSavers() {
        savers = new ArrayList();
        XmlResourceParser parser = context.getResources().getXml(R.xml.savers);
        try {
            int eventType = 0;
            Saver saver = null;
            String name = "";
            
            eventType = parser.getEventType();
            // Each START_TAG named saver, in any letter case, yields one Saver, added in document
            // order; other elements are passed over.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName().toLowerCase();
                    if (name.equals("saver")) {
                        saver = new Saver();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String attName = parser.getAttributeName(i).toLowerCase();
                            String attValue = parser.getAttributeValue(i);
                            // Coordinates go through Double.parseDouble, so a non-numeric latitude
                            // or longitude throws NumberFormatException, which the catch blocks
                            // below do not convert. A saving value gets a dollar sign in front, so
                            // saving 12 is stored as $12.
                            if (attName.equals("latitude"))
                                saver.latitude = Double.parseDouble(attValue);
                            else if (attName.equals("longitude"))
                                saver.longitude = Double.parseDouble(attValue);
                            else if (attName.equals("location"))
                                saver.location = attValue;
                            else if (attName.equals("mtr"))
                                saver.mtr = attValue;
                            else if (attName.equals("saving"))
                                saver.saving = "$" + attValue;
                        }
                        // Added even when some attributes are missing, which leaves those fields
                        // null or 0.0.
                        savers.add(saver);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    break;

                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException xmlE) {
            throw new RuntimeException("Cannot parse XML");
        } catch (IOException ioE) {
            throw new RuntimeException("Cannot parse XML");
        } finally {
            // The resource parser is closed whether parsing finished or threw.
            parser.close();
        }
    }
}
