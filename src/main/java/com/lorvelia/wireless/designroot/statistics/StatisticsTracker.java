package com.lorvelia.wireless.designroot.statistics;

import com.lorvelia.wireless.designroot.analytics.AnalyticsTracker;

/**
 * 统计: 即 analytics.AnalyticsTracker (页面开始/结束, resume/pause, 事件)
 */
public interface StatisticsTracker extends AnalyticsTracker {
}
