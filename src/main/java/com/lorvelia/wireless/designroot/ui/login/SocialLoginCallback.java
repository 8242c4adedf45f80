/*
 * Receives the result of an SDK login that already produced a token and a user id. It shows the
 * progress dialog at start, and on success stores the token, writes a login log with the type
 * given at construction and fetches the user. On error it closes the dialog and shows the SDK
 * message, unless the activity's context is null.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.util.Log;

import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.Map;

class SocialLoginCallback implements LoginCallback {

    final TLoginActivity loginActivity;
    final int loginType;

    SocialLoginCallback(TLoginActivity loginActivity, int loginType) {
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }

    @Override
    public void onStart() {
        // The dialog is shown unconditionally here; closing it is left to the later user fetch or
        // to onError.
        loginActivity.progressDialog.show();
    }

    @Override
    public void onSuccess(Map<String, String> response) {
        // The token saved here is read with SocialConstants.KEY_TOKEN, while the log call below
        // reads the raw keys "uid" and "to8to_token"; any missing key gives null.
        UserManager.getInstance().setToken(response.get(SocialConstants.KEY_TOKEN));
        loginActivity.writeLoginLog(response.get("uid"), response.get("to8to_token"), loginType);
        loginActivity.getUser(response.get(SocialConstants.KEY_USER_ID));
    }

    @Override
    public void onError(int errorCode, String msg) {
        Log.i("osmd", "ｏｒｅｒ" + msg);
        // A null context means the activity is no longer usable, so the dialog and the toast are
        // both skipped.
        if (loginActivity.context == null) {
            return;
        }
        loginActivity.progressDialog.dismiss();
        ToastUtils.show(loginActivity, msg);
    }

    @Override
    public void onCancel() {
    }

}
