package com.lorvelia.tianeye;

/**
 * 上报策略
 */
public interface ReportPolicy {

    /**
     * @return 间隔时间
     */
    long getReportInterval();

    /**
     * @return 上报数据的大小
     */
    int getReportSize();


}
