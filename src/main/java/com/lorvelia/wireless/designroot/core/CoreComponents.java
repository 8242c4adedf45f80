/*
 * Interface through which the core services are reached; ServiceManager implements it. getManager
 * returns that concrete class, giving access to everything it registers, including release().
 */
package com.lorvelia.wireless.designroot.core;

import com.lorvelia.design.netsdk.basenet.TINetSdk;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.statistics.StatisticsTracker;

/**
 * 启动时创建的核心组件
 */
public interface CoreComponents {
    TIImageLoader getImageLoader();

    TINetSdk getNetSdk();

    StatisticsTracker getStatistical();

    /** 组件管理, 退出时 release() */
    ServiceManager getManager();
}
