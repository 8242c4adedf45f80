/*
 * Returns the ServiceManager singleton typed as CoreComponents, limiting callers to the image
 * loader, network SDK, statistics tracker and manager.
 */
package com.lorvelia.wireless.designroot.core;

import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * 核心组件入口: 即 manager.ServiceManager
 */
public final class AppComponents {
    private AppComponents() {
    }

    public static CoreComponents getCore() {
        return ServiceManager.getInstance();
    }
}
