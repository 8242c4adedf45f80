/*
 * Another name for ServiceManager.getInstance(), returning the same singleton.
 */
package com.lorvelia.wireless.designroot.manager;

/**
 * 即 ServiceManager
 */
public final class AppComponents {
    private AppComponents() {
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }
}
