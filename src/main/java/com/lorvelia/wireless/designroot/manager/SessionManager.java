/*
 * Forwards to the manager package's UserManager singleton; getInstance returns the same session
 * object.
 */
package com.lorvelia.wireless.designroot.manager;

/**
 * 会话: 即 manager.UserManager
 */
public final class SessionManager {
    private SessionManager() {
    }

    public static com.lorvelia.wireless.designroot.manager.UserManager getInstance() {
        return com.lorvelia.wireless.designroot.manager.UserManager.getInstance();
    }
}
