/*
 * Base for the DAO classes, where each instance owns its own DbHelper. openWritable or
 * openReadable must be called to set database before any query, insert or transaction call;
 * otherwise those calls meet a null database.
 */
package com.zaldavan.mtr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {

    private Context context = null;

    SQLiteDatabase database = null;

    private DbHelper helper = null;

    public BaseDao(final Context context) {
        this.context = context;
        this.helper = new DbHelper(this.context);
    }

    public final void openWritable() {
        this.database = this.helper.getWritableDatabase();
    }

    public final void openReadable() {
        this.database = this.helper.getReadableDatabase();
    }

    public final void close() {
        this.helper.close();
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    /**
     * Marks the transaction successful and ends it in one step, so its changes commit; it must
     * follow an earlier beginTransaction.
     */
    public final void commitTransaction() {
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
    }
}
