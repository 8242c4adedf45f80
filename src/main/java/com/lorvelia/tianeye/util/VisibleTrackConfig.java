package com.lorvelia.tianeye.util;

/**
 * 可视化全埋点
 *
 * 配置组件整理相关常量
 */
public interface VisibleTrackConfig {

    //view展现逻辑板是触发展现事件阈值
    long VISIBILITY_PERCENT_20 = 20;  //是指View可见百分比达到 20%
    /**
     * Visibility thresholds are whole percentages, from 0 to 100.
     */
    long VISIBILITY_PERCENT_50 = 50; //是指View可见百分比达到 50%
    long VISIBILITY_PERCENT_90 = 90;  //是指View可见百分比达到 90%

}
