/*
 * Supplies a fresh default implementation of each service ServiceManager can register, one factory
 * method per service. Only createCacheManager and createLocationClient use the context; the others
 * ignore it. The class and its methods are public and not final, so a subclass can replace a
 * single service while inheriting the rest.
 */
package com.lorvelia.wireless.designroot.module;

import android.content.Context;

import com.lorvelia.design.netsdk.basenet.TINetSdk;
import com.lorvelia.design.netsdk.basenet.TVolleyInitialize;
import com.lorvelia.location.LocationClient;
import com.lorvelia.wireless.designroot.analytics.MobclickTracker;
import com.lorvelia.wireless.designroot.imgloader.DefaultImageLoader;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.manager.CacheManager;
import com.lorvelia.wireless.designroot.manager.CaseController;
import com.lorvelia.wireless.designroot.statistics.StatisticsTracker;

/**
 * 默认注册的组件: 各服务的默认实现
 */
public class ModuleDefaults {

    public TIImageLoader createImageLoader(Context context) {
        return new DefaultImageLoader();
    }

    public GlideImageLoader createGlideImageLoader(Context context) {
        return new GlideImageLoader();
    }

    public TINetSdk createNetSdk(Context context) {
        return new TVolleyInitialize();
    }

    public StatisticsTracker createStatistical(Context context) {
        return new MobclickTracker();
    }

    public CacheManager createCacheManager(Context context) {
        // CacheManager keeps only the application context of what it is given.
        return new CacheManager(context);
    }

    public CaseController createCaseController(Context context) {
        return new CaseController();
    }

    public LocationClient createLocationClient(Context context) {
        return new LocationClient(context);
    }
}
