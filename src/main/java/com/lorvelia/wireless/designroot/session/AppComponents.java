/*
 * Eager singleton that forwards each getter to ServiceManager at call time and holds no component
 * references itself.
 */
package com.lorvelia.wireless.designroot.session;

import com.lorvelia.location.LocationClient;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * 组件入口(Glide图片加载、定位): 取自 manager.ServiceManager
 */
public final class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    /**
     * The component is looked up on every call rather than cached, so the result follows whatever
     * ServiceManager holds at that moment.
     */
    public GlideImageLoader getImageLoader() {
        return ServiceManager.getInstance().getGlideImageLoader();
    }

    public LocationClient getLocationClient() {
        return ServiceManager.getInstance().getLocationClient();
    }
}
