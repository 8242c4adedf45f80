/*
 * Handles the server reply to a third-party account registration for RegisterActivity. On success
 * it shows a toast, stores the returned token in UserManager and asks the activity to load the
 * user by the returned uid. On failure it only shows a failure toast.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.S;

class ThirdPartyRegisterResponse extends TSimpleResponse<ThirdLoginInf> {
    final RegisterActivity registerActivity;

    ThirdPartyRegisterResponse(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(TBaseResult<ThirdLoginInf> response) {
        registerActivity.showToast("注册成功");
        ThirdLoginInf data = response.getData();
        // The token is stored before getUser is called with the uid, so the profile request comes
        // after the session token is in place.
        UserManager.getInstance().setToken(data.to8to_token);
        registerActivity.getUser(data.uid);
        // response.getData() is read a second time here; it returns the same data that was used
        // above.
        S.print("三方注册成功信息 =" + response.getData().toString());
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        registerActivity.showToast("注册失败");
    }
}
