/*
 * Callbacks through which TEasyLoginImpl reports the token, failures, and page show or close.
 */
package com.lorvelia.t_easy_verify;

public interface TEasyLoginListener {
    void onSuccess(String token);

    void onFailure(String code, String msg);

    void onLoginPageShow();

    void onLoginPageClosed();
}
