/*
 * Persists analytics events as JSON text rows in SQLite and acts as a first-in, first-out queue.
 * putEvent and putEvents append rows, getEvents reads the oldest rows up to a limit and then
 * deletes them, and getEventNum counts the rows. Every public method runs under one static lock
 * and sets the shared db field before using it, and the private insert helper depends on the value
 * putEvents has just set.
 */
package com.lorvelia.tianeye;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelia.tianeye.util.IOUtils;
import com.lorvelia.tianeye.util.Utils;
import com.lorvelia.tianeye.watchdog.DataMonitor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事物操作db持久化事件（基于sqlite）
 * 需注意：需要单例
 */

class TianEyeEventDaoImpl implements TianEyeEventDao {
    static final String TABLE_NAME = "t_tueye";
    static final String _ID = "id";
    static final String EVENT_INFO = "event_info";
    private static final String TAG = "TianEyeEventDaoImpl";
    /**
     * Static, so all instances in the process are serialized against one another, not only calls
     * on one instance.
     */
    private static final Object OBJECT = new Object();

    /**
     * Reassigned at the start of each public method while the lock is held; later steps in the
     * same call read this field.
     */
    private SQLiteDatabase db; // 数据库
    private final TianEyeDBHelper dbHelp; // 数据库帮助类

    TianEyeEventDaoImpl(TianEyeDBHelper dbHelp) {
        this.dbHelp = dbHelp;
    }

    /**
     * 从db中获取事件，取出的事件会从db中删除
     *
     * @param limit 上限
     * @return 事件列表
     */
    @Override
    public JSONArray getEvents(int limit) {
        synchronized (OBJECT) {
            JSONArray jsonArray = new JSONArray();

            Cursor cursor = null;
            List<String> ids = new ArrayList<>();

            try {
                db = dbHelp.getReadableDatabase();
                // Oldest rows come first because ids rise on insert. With a limit of zero or less
                // the loop guard below stops before reading any row.
                String sql = "select * from " + TABLE_NAME + " order by " + _ID + " asc limit 0," + limit;
                cursor = db.rawQuery(sql, null);
                int index = 0;
                while (index < limit && cursor.moveToNext()) {
                    String id = null;
                    String app_event_json_str = null;
                    JSONObject app_event_json = null;
                    try {
                        int appEventIndex = cursor.getColumnIndex(EVENT_INFO);
                        id = cursor.getString(cursor.getColumnIndex(_ID));
                        app_event_json_str = cursor.getString(appEventIndex);
                        // A row whose JSON cannot be parsed leaves app_event_json null; it is
                        // logged and skipped, but it still counts toward index.
                        app_event_json = new JSONObject(app_event_json_str);

                    } catch (Exception e) {
                        Utils.logd(TAG, e);
                    }

                    if (app_event_json != null){
                        jsonArray.put(app_event_json);
                        ids.add(id);

                        if (TianEye.isDebugEnabled()) {
                            Utils.logd(TAG, String.format("getEvents ids= %s, app event= %s , index= %s", id, app_event_json.toString(), ids.size()));
                        }

                    } else {
                        if (TianEye.isDebugEnabled()) {
                            Utils.logd(TAG, String.format("getEvent event is null %s, event info is %s", id, app_event_json_str));
                        }
                    }
                    index++;
                }

            } catch (Exception e) {
                Utils.logd(TAG, e);
            } finally {
                IOUtils.closeSilently(cursor);
            }

            if (!ids.isEmpty()) {
                // Deletes every row up to the last id that parsed, which also removes skipped rows
                // before it. Example: rows 5, 6 and 7 are read and 6 is bad, so ids are [5, 7] and
                // id<=7 removes all three; a bad row after the last good one is kept.
                int lastId = db.delete(TABLE_NAME, _ID + "<=?", new String[]{ids.get(ids.size() - 1)});

                if (TianEye.isDebugEnabled()) {
                    Utils.logd(TAG, String.format("Delete  event %d , ids= %s", lastId, ids.get(ids.size() - 1)));
                }
            }
            return jsonArray;
        }
    }

    /**
     * 持久化事件
     *
     * @param appEventJson 事件
     */
    @Override
    public void putEvent(JSONObject appEventJson) {
        synchronized (OBJECT) {
            try {
                db = dbHelp.getWritableDatabase();
                // SQLiteDatabase.insert returns the new row id, or -1 on failure without throwing.
                // The watchdog is notified only in debug mode.
                long id = db.insert(TABLE_NAME, null, getContentValue(appEventJson));
                if (TianEye.isDebugEnabled()) {
                    Utils.logd(TAG, String.format("Created app event  %s, %d", appEventJson.toString(), id));
                    notifyWatchDog(appEventJson);
                }
            } catch (Exception e) {
                Utils.logd(TAG, e);
            }
        }
    }

    private void notifyWatchDog(JSONObject appEventJson) {
        DataMonitor.getInstance().notifyDataChange(appEventJson);
    }


    /**
     * 可批量保存事件
     *
     * @param appEvents 事件列表
     * @param resend    是否为重新发送
     */
    @Override
    public void putEvents(List<JSONObject> appEvents, boolean resend) {
        synchronized (OBJECT) {
            try {
                db = dbHelp.getWritableDatabase();
                ContentValues[] values = getContentValues(appEvents);
                // A null list stores nothing; an empty list gives an empty array, so insert
                // returns 0.
                if (values != null) {
                    long insert = insert(TABLE_NAME, null, values);
                    printEvent(appEvents, resend, insert);
                }
            } catch (Exception e) {
                Utils.logd(TAG, e);
            }
        }
    }


    /**
     * Inserts every row in one transaction. Returns the number of rows attempted, or -1 if
     * anything threw; a single row that insert rejects by returning -1 does not change this count.
     */
    private long insert(String table, String nullColumnHack, ContentValues[] valueList) {

        long ret = valueList.length;

        try {
            db.beginTransaction();

            for (ContentValues values : valueList) {
                db.insert(table, nullColumnHack, values);
            }

            // Without this mark, endTransaction rolls back every insert in the batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ret = -1;
            e.printStackTrace();
        } catch (Error error) {
            ret = -1;
            error.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                ret = -1;
                e.printStackTrace();
            } catch (Error error) {
                ret = -1;
                error.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 获取当前数据库存储事件总数
     *
     * @return 事件总数
     */
    @Override
    public int getEventNum() {
        synchronized (OBJECT) {
            Cursor cursor = null;
            try {
                db = dbHelp.getReadableDatabase();
                String sql = "select count(*) from " + TABLE_NAME;
                cursor = db.rawQuery(sql, null);
                // count(*) always yields exactly one row, so reading column 0 of the first row is
                // enough.
                cursor.moveToFirst();
                return cursor.getInt(0);
            } catch (Exception e) {
                Utils.logd(TAG, e);
                // -1 marks a failure and is distinct from 0, which means the table is empty.
                return -1;
            } finally {
                IOUtils.closeSilently(cursor);
            }
        }
    }

    public void close() {
    }

    private ContentValues getContentValue(JSONObject appEventJson) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EVENT_INFO, appEventJson.toString());
        return contentValues;
    }

    private ContentValues[] getContentValues(List<JSONObject> appEventJsons) {
        if (appEventJsons == null) {
            return null;
        }

        ContentValues[] contentValues = new ContentValues[appEventJsons.size()];
        for (int i = 0; i < appEventJsons.size(); i++) {

            contentValues[i] = getContentValue(appEventJsons.get(i));
        }
        return contentValues;
    }

    /**
     * In debug mode, logs each event with the batch result, labelled as re-saved when resend is
     * true and as created otherwise.
     */
    private void printEvent(List<JSONObject> appEventJsons, boolean resend, long insert) {
        if (TianEye.isDebugEnabled()) {
            for (JSONObject jsonObject : appEventJsons) {
                if (resend) {
                    Utils.logd(TAG, String.format("ReSaved app events %s, %d", jsonObject.toString(), insert));
                } else {
                    Utils.logd(TAG, String.format("Created app events %s, %d", jsonObject.toString(), insert));
                }
            }
        }
    }

}
