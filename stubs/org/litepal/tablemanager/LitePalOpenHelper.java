/*
 * Stand-in for LitePal's table management (LitePal ORM is not served): reads assets/litepal.xml
 * and creates one table per mapped class (table = simple class name, column id autoincrement,
 * one column per supported field), adding columns that a newer class has.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Brings tables in step with litepal.xml only by creating missing tables and adding missing
 * columns; unlike LitePal, an upgrade here never drops a column whose field was removed from the
 * model class, so that column stays in the table.
 */
public class LitePalOpenHelper extends SQLiteOpenHelper {
    private final List<String> classNames;

    public LitePalOpenHelper(Context context) {
        this(context, readConfig(context));
    }

    private LitePalOpenHelper(Context context, Config config) {
        super(context, config.dbName, null, config.version);
        this.classNames = config.classNames;
    }

    private static class Config {
        String dbName = "litepal.db";
        int version = 1;
        List<String> classNames = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    String db = parser.getAttributeValue(null, "value");
                    config.dbName = db.endsWith(".db") ? db : db + ".db";
                } else if ("version".equals(name)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(name)) {
                    config.classNames.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml: " + e.getMessage(), e);
        }
        return config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        syncTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        syncTables(db);
    }

    private void syncTables(SQLiteDatabase db) {
        for (String className : classNames) {
            Class<?> type;
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
            String table = DataSupport.tableName(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            List<Field> fields = DataSupport.columnFields(type);
            for (Field f : fields) {
                sql.append(", ").append(f.getName()).append(' ').append(DataSupport.columnType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) existing.add(c.getString(1).toLowerCase());
            }
            for (Field f : fields) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + DataSupport.columnType(f.getType()));
                }
            }
        }
    }
}
