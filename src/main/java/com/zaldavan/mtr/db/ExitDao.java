package com.zaldavan.mtr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaldavan.mtr.bean.ExitInfo;

import java.util.Iterator;
import java.util.List;

public final class ExitDao extends BaseDao {

    public ExitDao(Context context) {
        super(context);
    }

    /**
     * All rows go in one transaction, so they are committed together. If any step throws,
     * endTransaction runs without success and every row is rolled back.
     */
    public final void insertExits(List exitInfoList) {
        this.database.beginTransaction();
        try {
            for(Iterator iterator = exitInfoList.iterator(); iterator.hasNext();){
                ExitInfo info = (ExitInfo)iterator.next();
                ContentValues values = new ContentValues();
                values.put("STATION", info.getStation());
                values.put("EXITNUM", info.getExitNum());
                values.put("TNAME", info.getTname());
                values.put("CNAME", info.getCname());
                values.put("ENAME", info.getEname());
                database.insert("exit", null, values);   
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * nameColumn names the third column and is put into the query directly, so it must be one of
     * TNAME, CNAME or ENAME. The distinct flag removes repeated rows, and the cursor is moved to
     * the first row before it is returned.
     */
    public final Cursor queryExits(String stationCode, String nameColumn) {
        Cursor cursor = database.query(true, "exit", new String[] {
            "STATION", "EXITNUM", nameColumn
        }, "STATION=?", new String[] { String.valueOf(stationCode) }, null, null, null, null);
        if(cursor != null){
            cursor.moveToFirst();
        }
        return cursor;
    }
}
