/*
 * Bootstrap variant whose attach hook installs MultiDex before the delegate is attached; an
 * install failure is logged, not thrown.
 */
package com.alibaba.apmplus.agent.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

public final class MulitDexBootstrapApplication extends BootstrapApplication {
    private static final String TAG = BootstrapApplication.class.getName();

    @Override
    protected void onAttached(Context base) {
        try {
            MultiDex.install(this);
            Log.v(TAG, "multiDexInstall successfully");
        } catch (Throwable throwable) {
            Log.e(TAG, "multiDexInstall failed", throwable);
        }
    }
}
