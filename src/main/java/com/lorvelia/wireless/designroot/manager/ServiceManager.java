/*
 * Holds one shared instance of each app-wide service. The register methods fill the fields, and
 * the getters return whatever was registered last, or null before any registration. It also
 * implements CoreComponents, so the same singleton backs that narrower view. release stops the
 * Universal Image Loader singleton and clears its memory cache without touching the registered
 * services.
 */
package com.lorvelia.wireless.designroot.manager;

import com.lorvelia.design.netsdk.basenet.TINetSdk;
import com.lorvelia.location.LocationClient;
import com.lorvelia.wireless.designroot.analytics.AnalyticsTracker;
import com.lorvelia.wireless.designroot.core.CoreComponents;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 服务定位: 启动时由 module.ModuleLoader 创建并注册的服务(图片加载、网络、统计、缓存、案例跳转、定位).
 * core.AppComponents、manager.AppComponents、ImageLoaderManager、LocationHelper 都指向这里.
 */
public class ServiceManager implements CoreComponents {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    private TIImageLoader imageLoader;
    private GlideImageLoader glideImageLoader;
    private TINetSdk netSdk;
    private StatisticsTracker statistical;
    private CacheManager cacheManager;
    private CaseController caseController;
    private LocationClient locationClient;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    // ---------------- 注册 (ModuleLoader) ----------------

    public void registerImageLoader(TIImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void registerGlideImageLoader(GlideImageLoader glideImageLoader) {
        this.glideImageLoader = glideImageLoader;
    }

    public void registerNetSdk(TINetSdk netSdk) {
        this.netSdk = netSdk;
    }

    public void registerStatistical(StatisticsTracker statistical) {
        this.statistical = statistical;
    }

    public void registerCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void registerCaseController(CaseController caseController) {
        this.caseController = caseController;
    }

    public void registerLocationClient(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    // ---------------- 获取 ----------------

    @Override
    public TIImageLoader getImageLoader() {
        return imageLoader;
    }

    public GlideImageLoader getGlideImageLoader() {
        return glideImageLoader;
    }

    /**
     * Reads the same field as getGlideImageLoader; both names return the registered Glide loader.
     */
    public GlideImageLoader getGlideLoader() {
        return glideImageLoader;
    }

    @Override
    public TINetSdk getNetSdk() {
        return netSdk;
    }

    @Override
    public StatisticsTracker getStatistical() {
        return statistical;
    }

    public AnalyticsTracker getDataRepository() {
        // Returns the statistics tracker under its AnalyticsTracker type; there is no separate
        // analytics field.
        return statistical;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public CaseController getCaseController() {
        return caseController;
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    @Override
    public ServiceManager getManager() {
        // Returns itself, so CoreComponents callers can reach the full set of registered services.
        return this;
    }

    /**
     * 退出应用时释放: 停止图片加载任务并清空内存缓存
     */
    public void release() {
        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearMemoryCache();
    }
}
