/*
 * Implementers supply onStart, onSuccess, onError and onCancel; onWarning has an empty default, so
 * implementers can skip it.
 */
package com.lorvelia.social.Login;

import java.util.Map;

/**
 * 第三方或本站登录的结果回调。
 */
public interface LoginCallback {
    void onStart();

    void onSuccess(Map<String, String> result);

    void onError(int code, String msg);

    void onCancel();

    /** 平台给出的提示（如客户端版本过低），多数调用方不关心 */
    default void onWarning(int code) {
    }
}
