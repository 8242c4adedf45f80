/*
 * Clears cached network responses through the CacheManager registered on ServiceManager. The
 * context argument is unused, and clean and clearCache do the same thing.
 */
package com.lorvelia.wireless.designroot.core;

import android.content.Context;

import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * 缓存清理: 清除缓存的网络请求结果(启动时和换用户登录后)
 */
public class AppCacheCleaner {
    public AppCacheCleaner(Context context) {
    }

    public void clean() {
        clearCache();
    }

    public void clearCache() {
        // getCacheManager returns null until a CacheManager is registered, so calling this earlier
        // throws NullPointerException.
        ServiceManager.getInstance().getCacheManager().clearRequestCache();
    }
}
