// Replacement for Tencent MMKV (com.tencent.mmkv): the served AAR's native library does not load on
// the JVM. A small working key-value store with MMKV's SharedPreferences face: each mmapID is one
// JSON file under the root directory, rewritten on every change; the crypt key is not used.
package com.tencent.mmkv;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    public static String initialize(String dir) {
        rootDir = dir;
        new File(dir).mkdirs();
        return dir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        String dir = rootPath != null ? rootPath : rootDir;
        if (dir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode argument is ignored: instances are shared per path inside this process only,
        // with none of the cross-process locking that real MMKV gives MULTI_PROCESS_MODE.
        File f = new File(dir, mmapID);
        MMKV kv = instances.get(f.getAbsolutePath());
        if (kv == null) {
            kv = new MMKV(mmapID, f);
            instances.put(f.getAbsolutePath(), kv);
        }
        return kv;
    }

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    public String mmapID() {
        return mmapID;
    }

    public synchronized long count() {
        return values.size();
    }

    public long totalSize() {
        // This is the length of the JSON file, which is 0 before the first save, whereas real MMKV
        // reports the size of its memory-mapped file.
        return file.length();
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        synchronized (this) {
            for (Map.Entry<String, ?> e : all.entrySet()) {
                if (e.getValue() != null) {
                    values.put(e.getKey(), e.getValue());
                }
            }
            save();
        }
        return all.size();
    }

    // ---- SharedPreferences

    @Override
    public synchronized Map<String, ?> getAll() {
        // This returns a copy of every value, whereas real MMKV throws
        // UnsupportedOperationException here, since it keeps no value types, and points callers to
        // allKeys.
        return new HashMap<>(values);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // ---- Editor: each change is written at once, as MMKV does

    private synchronized Editor set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
        return this;
    }

    @Override
    public Editor putString(String key, String value) {
        return set(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> value) {
        return set(key, value == null ? null : new HashSet<>(value));
    }

    @Override
    public Editor putInt(String key, int value) {
        return set(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return set(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return set(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return set(key, value);
    }

    @Override
    public Editor remove(String key) {
        return set(key, null);
    }

    @Override
    public synchronized Editor clear() {
        values.clear();
        save();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    // ---- file: {"key": {"t": "s|i|l|f|b|set", "v": value}}

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            JSONObject json = new JSONObject(new String(buf, 0, n, StandardCharsets.UTF_8));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject item = json.getJSONObject(key);
                String t = item.getString("t");
                switch (t) {
                    case "i": values.put(key, item.getInt("v")); break;
                    case "l": values.put(key, item.getLong("v")); break;
                    case "f": values.put(key, (float) item.getDouble("v")); break;
                    case "b": values.put(key, item.getBoolean("v")); break;
                    case "set": {
                        JSONArray arr = item.getJSONArray("v");
                        Set<String> set = new HashSet<>();
                        for (int i = 0; i < arr.length(); i++) {
                            set.add(arr.getString(i));
                        }
                        values.put(key, set);
                        break;
                    }
                    default: values.put(key, item.getString("v"));
                }
            }
        } catch (IOException | JSONException e) {
            values.clear();
        }
    }

    private void save() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                JSONObject item = new JSONObject();
                if (v instanceof Integer) {
                    item.put("t", "i").put("v", v);
                } else if (v instanceof Long) {
                    item.put("t", "l").put("v", v);
                } else if (v instanceof Float) {
                    item.put("t", "f").put("v", ((Float) v).doubleValue());
                } else if (v instanceof Boolean) {
                    item.put("t", "b").put("v", v);
                } else if (v instanceof Set) {
                    item.put("t", "set").put("v", new JSONArray((Set<?>) v));
                } else {
                    item.put("t", "s").put("v", String.valueOf(v));
                }
                json.put(e.getKey(), item);
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException ignored) {
        }
    }
}
