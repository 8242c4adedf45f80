/*
 * Builds each app-wide component through the ModuleDefaults factories and registers it with the
 * ServiceManager singleton. load only wraps the defaults, and nothing is created until init runs.
 */
package com.lorvelia.wireless.designroot.module;

import android.content.Context;

import com.lorvelia.design.netsdk.basenet.TINetSdk;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * 按 ModuleDefaults 创建组件并注册到 ServiceManager
 */
public class ModuleLoader {
    private final ModuleDefaults defaults;

    private ModuleLoader(ModuleDefaults defaults) {
        this.defaults = defaults;
    }

    public static ModuleLoader load(ModuleDefaults defaults) {
        return new ModuleLoader(defaults);
    }

    public void init(Context context) {
        ServiceManager services = ServiceManager.getInstance();
        // 网络最先初始化: 其余组件可能在创建时发请求
        TINetSdk netSdk = defaults.createNetSdk(context);
        netSdk.initialize(context);
        services.registerNetSdk(netSdk);
        // Every factory from here on runs after registerNetSdk. A factory that fetches the network
        // SDK through ServiceManager while it is being created therefore gets the initialized
        // instance.
        services.registerImageLoader(defaults.createImageLoader(context));
        services.registerGlideImageLoader(defaults.createGlideImageLoader(context));
        services.registerStatistical(defaults.createStatistical(context));
        services.registerCacheManager(defaults.createCacheManager(context));
        services.registerCaseController(defaults.createCaseController(context));
        services.registerLocationClient(defaults.createLocationClient(context));
    }
}
