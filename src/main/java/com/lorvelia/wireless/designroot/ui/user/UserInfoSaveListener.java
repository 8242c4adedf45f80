/*
 * Handles the reply to a user-info save request. On success it copies the owning activity's
 * userInfo onto the user held by UserManager, then notifies that manager's listeners so views that
 * show the user can refresh. On an error it shows the server's message.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

class UserInfoSaveListener implements TResponseListener<List<String>> {

    final TUserInfoActivity activity;

    UserInfoSaveListener(TUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult result) {
        // This runs only after the server reports success, so the cached user changes only when
        // the edit was accepted.
        UserManager.getInstance().getUser().setUserInfo(activity.userInfo);
        UserManager.getInstance().notifyListeners();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (activity.context == null)
            return;
        ToastUtils.show(activity, error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {

    }
}
