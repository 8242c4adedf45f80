package com.lorvelia.supreme.sdk.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TSDKSPUtils {

    public static final String DEFAULT_SP_NAME = "default";
    public static final String MMKV_DEFAULT_FILENAME = "com_lorvelia_housekeeper_";
    /**
     * Computed when the class is loaded, so Utils.getApp() must already return the application by
     * then.
     */
    public static final String MMKV_Dir = Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "mmkv";

    private static boolean hasInit = false;

    public static final int MAX_SIZE_FOR_FILE = 1024 * 12;
    public static final int MAX_LENGTH_FOR_VALUE = 256;
    public static final int MAX_ROW_COUNT_FOR_FILE = 100;

    /**
     * False until setIsDebug(true) is called, so the size warnings stay silent by default.
     */
    private static boolean IS_DEBUG;

    public static void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

    /**
     * 初始化mmkv文件目录
     */
    public void initMMKVDir() {
        MMKV.initialize(MMKV_Dir);
        hasInit = true;
    }



    /**
     * 缓存实例
     */
    private static final Map<String, TSDKSPUtils> SP_UTILS_MAP = new ConcurrentHashMap<>();

    /**
     * 清楚实例缓存
     */
    private static void clearSPUtilMap() {
        if (SP_UTILS_MAP != null) {
            SP_UTILS_MAP.clear();
        }
    }

    /**
     * 保存数据
     */
    private MMKV sp;

    /**
     * 调试模式下，当保存的字符串太长或文件太大时，输出日志并提示
     *
     * @param key   键
     * @param value 值
     */
    private void throwTooLargeException(String key, String value) {
        // Debug-only size check that never throws and never blocks the write. A String value
        // counts as too long above 256 characters.
        boolean isSingleTooLargeForFile = value != null && value.length() > MAX_LENGTH_FOR_VALUE;
        // The file counts as too large above 12288 bytes (1024 * 12) or above 100 keys. Both are
        // checked against the file before the new value is written.
        boolean isFileTooLarge = sp.totalSize() > MAX_SIZE_FOR_FILE || sp.count() > MAX_ROW_COUNT_FOR_FILE;

        if (isSingleTooLargeForFile && IS_DEBUG) {
            String errorMsg = "The value that your want to save with SP is too large, please save it with ACache.\n FileName : " + sp.mmapID() + "\t key :" + key + " \t value :" + value;
            Log.d("TSDKSPUtils", errorMsg);
            TSDKToastUtils.show(errorMsg);
        }

        if (isFileTooLarge && IS_DEBUG) {
            Log.d("TSDKSPUtils", "File is too large, please save it with another file.  allKey : " + Arrays.toString(sp.allKeys()) + "\t total size :" + sp.totalSize());
        }
    }
    // *************************************
    // 只对外公布这些方法，对外公布这个方法的时候，需要保证设计的单例模式是正确
    // 即：全局唯一同一份实例
    // *************************************

    /**
     * SharedPreferences初始化，采用默认的配置文件名
     *
     * @return TSDKSPUtils
     */
    public static TSDKSPUtils getInstance() {
        return getInstance("", 4);
    }

    /**
     * SharedPreferences初始化，采用默认的配置文件名
     *
     * @param mode mode
     */
    public static TSDKSPUtils getInstance(int mode) {
        return getInstance("", mode);
    }

    /**
     * SharedPreferences初始化，传入配置文件名  mode 为：4
     *
     * @param spName sp名称
     */
    public static TSDKSPUtils getInstance(String spName) {
        return getInstance(spName, 4);
    }

    /**
     * SharedPreferences初始化，传入配置文件名
     *
     * @param spName 新的sp文件名
     * @param mode   模式
     */
    public static TSDKSPUtils getInstance(String spName,
                                          int mode) {
        return getInstance(spName, mode, null);
    }

    /**
     * SharedPreferences初始化，传入配置文件名
     *
     * @param spName   新的sp文件名
     * @param mode     模式
     * @param rootPath mmkv文件路径
     */
    @NonNull
    public static TSDKSPUtils getInstance(String spName,
                                          int mode,
                                          String rootPath) {
        // Until MMKV has been initialized, any cached instances are dropped before lookup.
        if (!hasInit) {
            clearSPUtilMap();
        }
        //如果传入的名字为空，则取默认值
        if (isSpace(spName)) {
            spName = DEFAULT_SP_NAME;
        }

        // Instances are cached by name only. Once a name is cached, the mode and rootPath of later
        // calls are ignored.
        TSDKSPUtils sp = SP_UTILS_MAP.get(spName);

        //如果缓存中没有实例，则新建
        if (sp == null) {
            //双锁新建一个实例
            synchronized (TSDKSPUtils.class) {
                // Look up again under the class lock so two threads asking for the same new name
                // share one instance.
                sp = SP_UTILS_MAP.get(spName);
                if (sp == null) {
                    sp = new TSDKSPUtils(spName, mode, rootPath);
                    SP_UTILS_MAP.put(spName, sp);
                }
            }
        }
        return sp;
    }

    /**
     * 私有化构造方法
     *
     * @param spName sp名字
     * @param mode   model
     */
    private TSDKSPUtils(String spName, int mode, String rootPath) {
        sp = getSharePreferences(spName, mode, rootPath);
    }

    /**
     * 得到内部操作实例
     *
     * @return MMKV
     */
    public MMKV getMMKV() {
        // Writes made directly on the returned MMKV skip the debug size check.
        return sp;
    }

    /**
     * 获取SharePreferences，首次使用时从同名SharedPreferences文件导入数据
     *
     * @param spName sp名
     * @param mode   model
     * @return MMKV实例
     */
    private MMKV getSharePreferences(String spName, int mode, String rootPath) {
        // MMKV is initialized lazily, on the first instance creation.
        if (!hasInit) {
            initMMKVDir();
        }

        // The MMKV ID gets a fixed prefix, e.g. spName "default" becomes
        // "com_lorvelia_housekeeper_default".
        String newsSpName = MMKV_DEFAULT_FILENAME + spName;

        MMKV mmkv = MMKV.mmkvWithID(newsSpName, mode, null, rootPath);
        // Legacy SharedPreferences XML lives at <data dir>/shared_prefs/<spName>.xml, e.g.
        // "default.xml". Note it uses spName without the MMKV prefix.
        String path = Utils.getApp().getApplicationContext().getFilesDir().getParent() + File.separator + "shared_prefs";
        File file = new File(path, spName + ".xml");

        // The legacy XML is imported only while this MMKV file has no keys, so the migration runs
        // once. If the file is later emptied with clear(), the next new instance imports the XML
        // again.
        if (mmkv != null && mmkv.count() == 0 && file.exists()) {
            mmkv.importFromSharedPreferences(Utils.getApp().getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE));
        }
        return mmkv;
    }

    /**
     * SP中写入String
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        put(key, value, false);
    }

    /**
     * SP中写入String
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * SP中写入String
     *
     * @param key    key
     * @param commit 未使用
     * @param value  值
     */
    public void put(String key, String value, boolean commit) {
        throwTooLargeException(key, value);
        // The commit flag is not used. MMKV stores the value on putString, with no apply() or
        // commit() needed.
        sp.edit().putString(key, value);
    }


    /**
     * SP中读取String
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值{@code ""}
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * SP中读取String
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * SP中写入int
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        put(key, value, false);
    }

    /**
     * SP中写入int
     *
     * @param key    key
     * @param commit 未使用
     * @param value  值
     */
    public void put(String key, int value, boolean commit) {
        // Only String and Set writes go through the size check. Ints, longs, floats and booleans
        // are written as they are.
        sp.edit().putInt(key, value);
    }

    /**
     * SP中读取int
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值-1
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key here; use contains() for that.
        return getInt(key, -1);
    }

    /**
     * SP中读取int
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * SP中写入long
     *
     * @param key   键
     * @param value 值
     */
    public void putLong(String key, long value) {
        put(key, value, false);
    }

    /**
     * SP中写入long
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, long value) {
        put(key, value, false);
    }

    /**
     * SP中写入long
     *
     * @param key    key
     * @param commit 未使用
     * @param value  值
     */
    public void put(String key, long value, boolean commit) {
        sp.edit().putLong(key, value);
    }

    /**
     * SP中读取long
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值-1
     */
    public long getLong(String key) {
        // A stored -1 cannot be told apart from a missing key here; use contains() for that.
        return getLong(key, -1L);
    }

    /**
     * SP中读取long
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * SP中写入float
     *
     * @param key   键
     * @param value 值
     */
    public void putFloat(String key, float value) {
        put(key, value, false);
    }

    /**
     * SP中写入float
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, float value) {
        put(key, value, false);
    }

    /**
     * SP中写入float
     *
     * @param key    key
     * @param commit 未使用
     * @param value  值
     */
    public void put(String key, float value, boolean commit) {
        sp.edit().putFloat(key, value);
    }

    /**
     * SP中读取float
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值-1
     */
    public float getFloat(String key) {
        // A stored -1f cannot be told apart from a missing key here; use contains() for that.
        return getFloat(key, -1f);
    }

    /**
     * SP中读取float
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    /**
     * SP中写入boolean
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        put(key, value, false);
    }

    /**
     * SP中写入boolean
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, boolean value) {
        put(key, value, false);
    }

    /**
     * SP中写入boolean
     *
     * @param key    key
     * @param commit 未使用
     * @param value  值
     */
    public void put(String key, boolean value, boolean commit) {
        // The boolean write is the only one whose exceptions are caught. They are printed and the
        // call returns normally.
        try {
            sp.edit().putBoolean(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * SP中读取boolean
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值{@code false}
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * SP中读取boolean
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存在返回对应值，不存在返回默认值{@code defaultValue}
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * SP中写入set
     *
     * @param key   键
     * @param value 值
     */
    public void putSet(String key, Set<String> value) {
        put(key, value, false);
    }


    /**
     * SP中写入set
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Set<String> value) {
        put(key, value, false);
    }


    /**
     * SP中写入Set
     *
     * @param key    键
     * @param value  值
     * @param commit 未使用
     */
    public void put(String key, Set<String> value, boolean commit) {
        // The size check measures the set's toString() form, e.g. "[a, b]" is 6 characters. value
        // must not be null, because toString() is called on it.
        throwTooLargeException(key, value.toString());
        sp.edit().putStringSet(key, value);
    }

    /**
     * SP中读取set
     *
     * @param key 键
     * @return 存在返回对应值，不存在返回默认值空列表
     */
    public Set<String> getStringSet(String key) {
        // The default is the immutable empty set, so callers must not add to the returned set.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * SP中读取set
     *
     * @param key      键
     * @param defValue 默认值
     * @return 存在返回对应值，否则返回默认值defValue
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        return sp.getStringSet(key, defValue);
    }

    /**
     * SP中获取所有键值对
     *
     * @return Map对象中存放SP中所有键值对
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /**
     * SP中判断是否存在该key
     *
     * @param key 键
     * @return true-存在，false-没有
     */
    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * SP中移除该key
     *
     * @param key 键
     */
    public void remove(String key) {
        remove(key, false);
    }

    /**
     * SP中移除该key
     */
    public void remove(String key, boolean commit) {
        sp.edit().remove(key);
    }

    /**
     * SP中清除所有数据
     */
    public void clear() {
        clear(false);
    }

    /**
     * SP中清除所有数据
     */
    public void clear(boolean commit) {
        sp.edit().clear();
    }

    /**
     * Returns true for null, an empty string or a string made only of whitespace.
     */
    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
