/*
 * Abstracts analytics calls: activity resume and pause, named page start and end, and reporting an
 * event by a type string.
 */
package com.lorvelia.wireless.designroot.analytics;

import android.content.Context;

public interface AnalyticsTracker {
    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onEvent(Context context, String type);
}
