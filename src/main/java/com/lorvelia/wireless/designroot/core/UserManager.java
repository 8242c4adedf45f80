/*
 * Forwards to the manager package's UserManager singleton, so both names return the same session
 * object.
 */
package com.lorvelia.wireless.designroot.core;

/**
 * 会话: 即 manager.UserManager
 */
public final class UserManager {
    private UserManager() {
    }

    public static com.lorvelia.wireless.designroot.manager.UserManager getInstance() {
        return com.lorvelia.wireless.designroot.manager.UserManager.getInstance();
    }
}
