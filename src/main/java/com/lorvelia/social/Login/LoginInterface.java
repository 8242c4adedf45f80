/*
 * LoginService calls onStart with the activity and the PLatFormInf registered for the platform.
 * The implementation reports through onSuccess or onError. LoginService forwards activity results
 * to the login in progress.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.PLatFormInf;

import java.util.Map;

/**
 * 一个平台的登录实现。
 */
public interface LoginInterface {
    void onStart(Activity activity, PLatFormInf appinf);

    void onSuccess(Map<String, String> map);

    void onError(int code, String msg);

    /** 需要经由 onActivityResult 取回授权结果的平台（QQ、微博）覆写它 */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
