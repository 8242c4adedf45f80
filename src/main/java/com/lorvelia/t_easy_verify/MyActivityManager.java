/*
 * Holds the current Activity for the whole process so the login flow can scan its window. The
 * singleton is created lazily with double-checked locking on a volatile field.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {

    private static volatile MyActivityManager singleton;

    /**
     * Weak so the held Activity can still be garbage collected; getCurrentActivity then returns
     * null, as it does before any set.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {

    }

    public static MyActivityManager getInstance() {
        if (singleton == null) {
            synchronized (MyActivityManager.class) {
                if (singleton == null) {
                    singleton = new MyActivityManager();
                }
            }
        }
        return singleton;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

}
