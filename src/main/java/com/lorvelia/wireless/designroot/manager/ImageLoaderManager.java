/*
 * Another name for the ServiceManager singleton; getInstance returns the same object as
 * ServiceManager.getInstance().
 */
package com.lorvelia.wireless.designroot.manager;

/**
 * 即 ServiceManager
 */
public final class ImageLoaderManager {
    private ImageLoaderManager() {
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }
}
