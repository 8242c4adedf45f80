/*
 * SQLite helper for the SDK's database file with two tables: an event queue of auto-increment ids
 * and JSON text used by TianEyeEventDaoImpl, and a log table with JSON, time, debug id and size
 * columns. Creation runs both CREATE statements, and a version upgrade drops both tables and
 * recreates them, which discards every stored row.
 */
package com.lorvelia.tianeye;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvelia.tianeye.util.Utils;

/**
 * 本地持久化管理类
 *
 */
class TianEyeDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tueyedb";
    /**
     * Raising this number makes existing installs run onUpgrade, which empties both tables.
     */
    private static final int VERSION = 3;

    private static final String CREATE_EVENTS_TABLE = "CREATE TABLE if not exists " + TianEyeEventDaoImpl.TABLE_NAME + " (" +
            TianEyeEventDaoImpl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TianEyeEventDaoImpl.EVENT_INFO + " TEXT"+ ");";


    private static final String CREATE_EVENTS_LOG_TABLE = "CREATE TABLE if not exists t_tueye_log (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "log_json TEXT," +
            "log_time TEXT,"+
            "debug_id TEXT,"+
            "log_size INTEGER"+ ");";

    TianEyeDBHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Utils.logd("TianeyeSDK.", String.format("Crate CREATE_EVENTS_TABLE sql = %s", CREATE_EVENTS_TABLE));
        Utils.logd("TianeyeSDK.", String.format("Crate CREATE_EVENTS_LOG_TABLE sql = %s", CREATE_EVENTS_LOG_TABLE));
        // The "if not exists" clauses make these statements safe to run again when onUpgrade calls
        // onCreate.
        db.execSQL(CREATE_EVENTS_TABLE);
        db.execSQL(CREATE_EVENTS_LOG_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped regardless of oldVersion and newVersion, so no data is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TianEyeEventDaoImpl.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS t_tueye_log");
        onCreate(db);
    }
}
