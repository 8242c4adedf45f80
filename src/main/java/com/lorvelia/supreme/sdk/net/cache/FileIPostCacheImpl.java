/*
 * Provides an IPostCache backed by a single DiskCache directory, held as a process-wide singleton.
 * Every method passes the caller's key through Utils.encryptMD5 before it reaches DiskCache, so
 * the same raw key reaches the same stored entry for puts, appends, reads and lookups. The cache
 * is opened with the application version from Utils.getAppVersion as its version string.
 */
package com.lorvelia.supreme.sdk.net.cache;

import android.content.Context;

import com.lorvelia.supreme.sdk.net.utils.Utils;

import java.io.File;
import java.io.InputStream;

public class FileIPostCacheImpl implements IPostCache {
    private DiskCache diskCache;

    /**
     * The directory and context from the first call fix the instance, and later calls ignore their
     * arguments. The method is synchronized so that two concurrent first calls do not each build a
     * cache.
     */
    public static synchronized FileIPostCacheImpl getInstance(File file, Context context) {
        if (instance == null) {
            instance = new FileIPostCacheImpl(file, context);
        }
        return instance;
    }

    private static FileIPostCacheImpl instance;

    private FileIPostCacheImpl(File diskCacheDir, Context context) {
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // The empty-string concatenation turns whatever Utils.getAppVersion returns into the
        // version string that DiskCache.open expects.
        diskCache = DiskCache.open(diskCacheDir, "" + Utils.getAppVersion(context));
    }

    @Override
    public void put(String key, String content) {
        key = Utils.encryptMD5(key);
        diskCache.put(key, content);
    }

    @Override
    public void put(String key, InputStream in) {
        key = Utils.encryptMD5(key);
        diskCache.put(key, in);
    }

    @Override
    public void append(String key, InputStream in) {
        // Appending transforms the key the same way as put, so it extends the entry that put
        // created for the same raw key.
        key = Utils.encryptMD5(key);
        diskCache.append(key, in);
    }

    @Override
    public String getString(String key) {
        key = Utils.encryptMD5(key);
        return diskCache.getString(key);
    }

    @Override
    public InputStream getStream(String key) {
        key = Utils.encryptMD5(key);
        return diskCache.get(key);
    }

    @Override
    public boolean containsKey(String key) {
        key = Utils.encryptMD5(key);
        return diskCache.containsKey(key);
    }
}
