/*
 * Implements AnalyticsTracker by forwarding each call, with its arguments unchanged, to the
 * matching static MobclickAgent method. It holds no state of its own, so any number of instances
 * behave identically and share whatever state MobclickAgent keeps.
 */
package com.lorvelia.wireless.designroot.analytics;

import android.content.Context;

import com.lorvelia.wireless.designroot.statistics.StatisticsTracker;
import com.umeng.analytics.MobclickAgent;

public class MobclickTracker implements AnalyticsTracker, StatisticsTracker {


    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);

    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onEvent(Context context, String type) {
        MobclickAgent.onEvent(context, type);
    }
}
