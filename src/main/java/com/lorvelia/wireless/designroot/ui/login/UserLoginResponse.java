/*
 * Completes a login from the login screen using the fetched user profile. After checking that the
 * activity's context is not null, it closes the progress dialog. When data is present it stores
 * the user and initialises the JPush alias, then finishes with RESULT_OK. Missing data or a failed
 * request leaves the screen open with a toast.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.app.Activity;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.AppInitializer;
import com.lorvelia.wireless.designroot.manager.UserManager;

class UserLoginResponse extends TSimpleResponse<TUser> {
    final TLoginActivity loginActivity;

    UserLoginResponse(TLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(TBaseResult<TUser> response) {
        // The method returns early when context is null, before any dialog or UI call is made.
        if (loginActivity.context == null) {
            return;
        }
        loginActivity.progressDialog.dismiss();
        if (response.getData() != null) {
            TUser user = response.getData();
            if (user.getFacePic() == null || "".equals(user.getFacePic())) {
                // The activity's faceUrl is used when the server sends no face picture, whether
                // null or empty.
                user.setFacePic(loginActivity.faceUrl);
            }
            // The order set, notify, save means listeners already see the new user before it is
            // saved.
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().notifyListeners();
            UserManager.getInstance().saveUser();
            loginActivity.setResult(Activity.RESULT_OK);
            // The JPush alias is initialised only after the user is stored, just before the
            // activity closes.
            new AppInitializer(loginActivity.getApplication()).initJPushAlias();
            loginActivity.finish();
        } else {
            loginActivity.showToast("用户信息不存在");
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (loginActivity.context == null) {
            return;
        }
        // Appending "" turns a null message into the text "null" rather than passing null to
        // showToast.
        loginActivity.showToast(error.getErrorMsg() + "");
        loginActivity.progressDialog.dismiss();
    }
}
