/*
 * Stores and reads journey plans in the planner table, one row per start and stop id pair; the DAO
 * must first be opened through BaseDao.
 */
package com.zaldavan.mtr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaldavan.mtr.bean.Planner;

public final class PlannerDao extends BaseDao
{
	public PlannerDao(Context context)
	{
		super(context);
	}

	public final void insertPlanner(Planner p)
	{
		ContentValues cv = new ContentValues();
		cv.put("startID", p.startId);
		cv.put("stopID", p.stopId);
		cv.put("totalTime", p.totalTime);
		cv.put("aoctopus", p.adultOctopus);
		cv.put("aticket", p.adultTicket);
		cv.put("coctopus", p.childOctopus);
		cv.put("cticket", p.childTicket);
		cv.put("student", p.studentFare);
		cv.put("interchange", p.interchange);
		cv.put("route", p.route);
		// The planner table's primary key is (startID, stopID), so inserting a pair that already
		// exists fails, and SQLiteDatabase.insert returns -1 instead of throwing.
		this.database.insert("planner", null, cv);
	}

	public final Cursor queryPlanner(String startId, String stopId)
	{
		// Returns the cursor before its first row, unlike queryExits, so callers must move it
		// before reading.
		return this.database
				.query(
						false,
						"planner",
						new String[] { "startID", "stopID", "totalTime", "aoctopus", "aticket", "coctopus", "cticket", "student",
								"interchange", "route" }, "startID=? and stopID=?",
						new String[] { String.valueOf(startId), String.valueOf(stopId) },
						null, null, null, null);
	}
}
