/*
 * Stand-in for LitePal's org.litepal.LitePal (LitePal ORM is not served): keeps the context and
 * opens the database that assets/litepal.xml describes (dbname, version, mapped classes).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.LitePalOpenHelper;

public class LitePal {
    private static LitePalOpenHelper helper;

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new LitePalOpenHelper(LitePalApplication.getContext());
        }
        return helper.getWritableDatabase();
    }
}
