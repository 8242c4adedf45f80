/*
 * Common contract for each login platform: start a login with a callback, and receive the activity
 * results its SDK needs.
 */
package com.lorvelia.tbloginandshareplugin.mode;

import android.content.Intent;

import com.lorvelia.social.Login.LoginCallback;

public interface ILoginMode {
    void login(LoginCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
