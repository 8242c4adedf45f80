/*
 * Receives a token, an error code and message, or login-page closure.
 */
package com.lorvelia.easylogin;

public interface QuickLoginListener {
    void onSuccess(String token);

    void onFailure(String errorCode, String message);

    void onLoginPageClosed();

}
