/*
 * Clears the app's caches. clearRequestCache empties the network request queue's cache; clearAll
 * also deletes the draft DiskLruCache files and empties the image loader's memory cache.
 */
package com.lorvelia.wireless.designroot.manager;

import android.content.Context;

import com.lorvelia.design.netsdk.volleynet.TVolleyUtil;
import com.lorvelia.wireless.designroot.cache.DiskLruCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 应用缓存: 网络请求缓存、评论草稿、图片内存缓存
 */
public class CacheManager {
    private final Context context;

    public CacheManager(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /** 清除缓存的网络请求结果 */
    public void clearRequestCache() {
        TVolleyUtil.getRequestQueue().getCache().clear();
    }

    /** 清除全部缓存 */
    public void clearAll() {
        clearRequestCache();
        // Targets the DIR_NAME directory under getFilesDir(). Because deleteContents removes the
        // version file as well, a cache later opened there finds no version file and starts empty.
        DiskLruCache.deleteContents(new File(context.getFilesDir(), DiskLruCache.DIR_NAME));
        ImageLoader.getInstance().clearMemoryCache();
    }
}
