/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal ORM is not served): a small
 * working ORM over Android's SQLite. A model's table is its simple class name; each non-static,
 * non-transient field of a simple type (numbers, boolean, char, String, Date) is a column;
 * the row id is baseObjId (and a model field named id, if any). Like LitePal, update and updateAll
 * write only the fields whose values differ from a new instance's defaults.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Maps only the simple-typed fields of one class to one table, so unlike LitePal no associations
 * between models are stored: a field holding another model or a list of models is skipped, and
 * save and the finders read and write only that one table, while LitePal also saves associated
 * models and can load them eagerly.
 */
public class DataSupport {
    protected long baseObjId;

    // ---------------- instance ----------------

    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        ContentValues values = toValues(this, false);
        if (isSaved()) {
            db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insert(tableName(getClass()), null, values);
            if (id == -1) return false;
            assignId(this, id);
        }
        return true;
    }

    /**
     * There is no setToDefault here, so unlike LitePal, which also writes the fields named through
     * setToDefault, neither update nor updateAll can set a column back to a default value such as
     * 0, false or null.
     */
    public synchronized int update(long id) {
        ContentValues values = toValues(this, true);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int updateAll(String... conditions) {
        ContentValues values = toValues(this, true);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(tableName(getClass()), values, whereClause(conditions), whereArgs(conditions));
    }

    /**
     * Removes only this model's own row, unlike LitePal, whose delete also removes the rows of
     * other tables that refer to this one through a foreign key.
     */
    public synchronized int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.getDatabase().delete(tableName(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    // ---------------- static ----------------

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (T item : collection) {
                item.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static synchronized int deleteAll(String tableName, String... conditions) {
        return LitePal.getDatabase().delete(tableName, whereClause(conditions), whereArgs(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return LitePal.getDatabase().delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null, null);
        }
        StringBuilder in = new StringBuilder();
        for (long id : ids) {
            if (in.length() > 0) in.append(',');
            in.append(id);
        }
        return query(modelClass, "id in (" + in + ")", null, null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> modelClass) {
        try (Cursor c = LitePal.getDatabase().rawQuery("SELECT COUNT(*) FROM " + tableName(modelClass), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    // ---------------- mapping ----------------

    public static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    /** the fields stored as columns (id excluded: it is the row id) */
    public static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (isIdField(f) || columnType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static String columnType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == byte.class || t == Byte.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isIdField(Field f) {
        String n = f.getName();
        return ("id".equalsIgnoreCase(n) || "_id".equalsIgnoreCase(n))
                && (f.getType() == int.class || f.getType() == long.class
                || f.getType() == Integer.class || f.getType() == Long.class);
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 || TextUtils.isEmpty(conditions[0]) ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void assignId(DataSupport model, long id) {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    try {
                        f.setAccessible(true);
                        if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                        else f.set(model, id);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
    }

    private static ContentValues toValues(DataSupport model, boolean changedOnly) {
        ContentValues values = new ContentValues();
        Object defaults = changedOnly ? newInstance(model.getClass()) : null;
        try {
            for (Field f : columnFields(model.getClass())) {
                Object v = f.get(model);
                if (changedOnly && (v == null ? f.get(defaults) == null : v.equals(f.get(defaults)))) continue;
                put(values, f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof Integer) values.put(key, (Integer) v);
        else if (v instanceof Long) values.put(key, (Long) v);
        else if (v instanceof Short) values.put(key, (Short) v);
        else if (v instanceof Byte) values.put(key, (Byte) v);
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Float) values.put(key, (Float) v);
        else if (v instanceof Double) values.put(key, (Double) v);
        else if (v instanceof Date) values.put(key, ((Date) v).getTime());
        else values.put(key, v.toString());
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columnFields(modelClass);
        try (Cursor c = LitePal.getDatabase().query(tableName(modelClass), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    f.set(item, read(c, i, f.getType()));
                }
                if (item instanceof DataSupport) {
                    assignId((DataSupport) item, c.getLong(c.getColumnIndex("id")));
                }
                result.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return c.getString(i);
    }
}
