/*
 * Keeps log events as rows in an SQLite table and reads them back as JSON objects. putEvent turns
 * an event's log_size, log_json, debug_id and log_time into one row. getEvents selects rows,
 * optionally only those for one debug_id, newest log_time first, and builds one JSONObject per
 * row. The insert and the query both run under the static OBJECT lock, which all instances share.
 * Failures are logged and swallowed, never thrown.
 */
package com.lorvelia.tianeye;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorvelia.tianeye.util.IOUtils;
import com.lorvelia.tianeye.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TianEyeLoggerDaoImpl implements TianEyeLoggerDao {
	private final static String TAG = "TianEyeLoggerDaoImpl";
	private SQLiteDatabase db;
	private final TianEyeDBHelper dbHelp;
	/**
	 * Static, so every instance of this class passes its database work through one lock.
	 */
	private static final Object OBJECT = new Object();
	final static String TABLE_NAME = "t_tueye_log";

	final static String _ID = "id";
	final static String LOG_SIZE = "log_size";
	final static String LOG_JSON = "log_json";
	final static String LOG_TIME = "log_time";

	public TianEyeLoggerDaoImpl(TianEyeDBHelper dbHelp) {
		this.dbHelp = dbHelp;
	}

	@Override
	public void putEvent(JSONObject jsonObject) {
		// Each call takes the database from the helper and stores it in the shared db field.
		db = dbHelp.getWritableDatabase();
		synchronized (OBJECT) {
			try {
				// No retry is made: if the insert throws, the exception is logged and the event is
				// lost.
				db.insert(TABLE_NAME, null, getContentValue(jsonObject));
			} catch (Exception e) {
				Utils.logd(TAG, e);
			}
		}
	}

	@Override
	public List getEvents(String debugId) {
		List jsonObjects;
		Cursor c = null;
		synchronized (OBJECT) {
			JSONObject jsonObject;
			jsonObjects = new ArrayList();
			try {

				db = dbHelp.getReadableDatabase();
				String context = "select * from " + TABLE_NAME;
				String[] selectionArgs = null;

				// A null or empty debugId returns every row; otherwise the id is bound as a query
				// argument rather than pasted into the SQL.
				if (!TextUtils.isEmpty(debugId)) {
					context = context + " WHERE debug_id = ? ";
					selectionArgs = new String[]{debugId};
				}
				// Newest first, ordered by the numeric millisecond log time.
				context = context + " ORDER BY CAST(log_time AS INTEGER) desc";
				c = db.rawQuery(context, selectionArgs);

				while (c.moveToNext()) {
					// A row that cannot be read or converted is skipped, so the list can hold
					// fewer entries than the cursor has rows.
					try {
						int log_jsonColumn = c.getColumnIndex("log_json");
						int log_sizeColumn = c.getColumnIndex("log_size");
						int debug_idColumn = c.getColumnIndex("debug_id");
						int log_timeColumn = c.getColumnIndex("log_time");

						String id = c.getString(c.getColumnIndex("id"));
						// log_time is written as a string by getContentValue and read back here as
						// a long, so a stored "123" becomes 123.
						long log_time = c.getLong(log_timeColumn);
						String log_json = c.getString(log_jsonColumn);
						int log_size = c.getInt(log_sizeColumn);
						String debug_id = c.getString(debug_idColumn);

						jsonObject = new JSONObject();
						jsonObject.put("log_json", log_json);
						jsonObject.put("log_size", log_size);
						jsonObject.put("debug_id", debug_id);
						jsonObject.put("log_time", log_time);
						jsonObject.put("id", id);

						jsonObjects.add(jsonObject);
					} catch (Exception e) {
						Utils.logd(TAG, e);
					}
				}
			} catch (Exception e) {
				Utils.logd(TAG, e);
			} finally {
				
					// Runs whether or not the query fails, so the cursor is released.
					IOUtils.closeSilently(c);
			}
		}

		// With no rows, or when the query fails, this is an empty list, not null.
		return jsonObjects;
	}

	/**
	 * Absent keys fall back to the optInt and optString defaults instead of failing, so every
	 * event yields a row.
	 */
	private ContentValues getContentValue(JSONObject event) {
		ContentValues cv = new ContentValues();
		cv.put(LOG_SIZE, event.optInt(LOG_SIZE));
		cv.put(LOG_JSON, event.optString(LOG_JSON));
		cv.put("debug_id", event.optString("debug_id"));
		cv.put(LOG_TIME, event.optString(LOG_TIME));

		return cv;
	}

}
