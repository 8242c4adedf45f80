/*
 * Finishes registration by taking the fetched user profile and logging that user in. It guards
 * against a detached activity, closes the progress dialog and, when data is present, stores the
 * user and initialises the JPush alias. It then closes the activity with RESULT_OK. When the data
 * is missing or the request fails, it shows a toast and the activity stays open.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.app.Activity;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.AppInitializer;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.S;

class LoginUserResponse extends TSimpleResponse<TUser> {
    final RegisterActivity registerActivity;

    LoginUserResponse(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(TBaseResult<TUser> response) {
        // When context is null the method returns at once, without dismissing the dialog or
        // touching the UI.
        if (registerActivity.context == null) {
            return;
        }
        registerActivity.progressDialog.dismiss();
        if (response.getData() != null) {
            TUser user = response.getData();
            // If the server gives no face picture, whether null or empty, the "headurl" extra from
            // the activity's intent is used instead.
            if (user.getFacePic() == null || "".equals(user.getFacePic())) {
                user.setFacePic(registerActivity.intent.getStringExtra("headurl"));
            }
            // The user is set first, then listeners are notified, then the user is saved, so
            // listeners already see the new user when they run.
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().notifyListeners();
            UserManager.getInstance().saveUser();
            // RESULT_OK is set before finish() so the caller can tell that a login happened.
            registerActivity.setResult(Activity.RESULT_OK);
            // The JPush alias is set up after the user is stored in UserManager.
            new AppInitializer(registerActivity.getApplication()).initJPushAlias();
            S.print("来自 TUserManager = " + UserManager.getInstance().getUser().toString() + "\n 用户是否登陆:" + UserManager.getInstance().isLoggedIn() + "\n 用户身份类型:" + UserManager.getInstance().getIdentity() + "\n 用户uid:" + UserManager.getInstance().getUidString());
            registerActivity.finish();
        } else {
            // With null data the dialog is already dismissed, so the user stays on the screen with
            // only this toast.
            registerActivity.showToast("用户信息不存在");
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (registerActivity.context == null) {
            return;
        }
        // The same context guard applies on failure, so a detached activity never gets the toast
        // or the dismiss call.
        registerActivity.showToast("登录失败");
        registerActivity.progressDialog.dismiss();
    }
}
