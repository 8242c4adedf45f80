/*
 * Factory turning an integer login type into the matching ILoginMode, passing on the Activity
 * given to the constructor.
 */
package com.lorvelia.tbloginandshareplugin.mode;

import android.app.Activity;

public class LoginOperation {
    private Activity activity;
    public static final int QQ_LOGIN_TYPE = 0;
    public static final int WEIXIN_LOGIN_TYPE = 1;
    public static final int SINA_LOGIN_TYPE = 2;

    public LoginOperation(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for any type other than the three constants, so callers must check before using
     * the result.
     */
    public ILoginMode buildLoginMode(int type) {
        ILoginMode loginMode = null;
        switch (type) {
            case QQ_LOGIN_TYPE:
                loginMode = new QQLoginMode(activity);
                break;
            case WEIXIN_LOGIN_TYPE:
                loginMode = new WeiXinLoginMode(activity);
                break;
            case SINA_LOGIN_TYPE:
                loginMode = new SinaLoginMode(activity);
                break;
            default:
                break;
        }
        return loginMode;
    }
}
