/*
 * Adds no behaviour of its own: the constructor hands the context to core.AppCacheCleaner
 * unchanged.
 */
package com.lorvelia.wireless.designroot.session;

import android.content.Context;

/**
 * 即 core.AppCacheCleaner
 */
public class AppCacheCleaner extends com.lorvelia.wireless.designroot.core.AppCacheCleaner {
    public AppCacheCleaner(Context context) {
        super(context);
    }
}
