/*
 * Creates the hkmtr.db SQLite database at schema version 2, with an exit table and a planner table
 * keyed by the start and stop ids.
 */
package com.zaldavan.mtr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbHelper extends SQLiteOpenHelper {

    DbHelper(Context context) {
        super(context, "hkmtr.db", null, 2);
    }

    @Override
	public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE exit ( station INTEGER , exitNum VARCHAR(45) NOT NULL , tname VARCHAR(180) NULL , cname VARCHAR(180) NULL, ename VARCHAR(180) NULL )");
        db.execSQL("CREATE TABLE planner ( startID INTEGER, stopID INTEGER, totalTime INTEGER , aoctopus FLOAT, aticket FLOAT, coctopus FLOAT, cticket FLOAT, student FLOAT, interchange VARCHAR(50) NULL, route VARCHAR(180) NULL, PRIMARY KEY (startID, stopID) )");
    }

    @Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and rebuilds them, so all stored exits and plans are lost.
        db.execSQL("DROP TABLE IF EXISTS planner");
        db.execSQL("DROP TABLE IF EXISTS exit");
        onCreate(db);
    }
}
