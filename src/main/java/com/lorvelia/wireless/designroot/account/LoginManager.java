/*
 * Exposes designroot's UserManager singleton from the account package; getInstance just returns
 * UserManager.getInstance().
 */
package com.lorvelia.wireless.designroot.account;

/**
 * 登录状态: 即 manager.UserManager
 */
public final class LoginManager {
    private LoginManager() {
    }

    public static com.lorvelia.wireless.designroot.manager.UserManager getInstance() {
        return com.lorvelia.wireless.designroot.manager.UserManager.getInstance();
    }
}
