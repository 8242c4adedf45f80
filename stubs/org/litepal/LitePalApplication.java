/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (LitePal ORM is not served): an
 * Application that hands its context to the small SQLite ORM in org.litepal.crud.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
