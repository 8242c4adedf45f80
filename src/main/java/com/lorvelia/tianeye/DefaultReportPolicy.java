/*
 * Fixed report policy: wait 20,000 ms between scheduled uploads and send batches of 20 events.
 */
package com.lorvelia.tianeye;

/**
 * 默认的上报规则
 */
class DefaultReportPolicy implements ReportPolicy {
    @Override
    public long getReportInterval() {
        return 20 * 1000;
    }

    @Override
    public int getReportSize() {
        return 20;
    }
}
