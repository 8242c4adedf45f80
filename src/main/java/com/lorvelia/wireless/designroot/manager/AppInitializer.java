/*
 * Registers the logged-in user's uid as the JPush alias; nothing happens when no user is logged
 * in.
 */
package com.lorvelia.wireless.designroot.manager;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录后的初始化: 以用户uid作为推送别名
 */
public class AppInitializer {
    /**
     * The counter is static, so every call from any instance sends setAlias a new, increasing
     * sequence number.
     */
    private static int sequence;
    private final Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    public void initJPushAlias() {
        if (UserManager.getInstance().isLoggedIn()) {
            JPushInterface.setAlias(application, ++sequence, UserManager.getInstance().getUid());
        }
    }
}
