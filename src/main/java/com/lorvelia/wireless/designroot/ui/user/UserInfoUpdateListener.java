/*
 * Handles the reply to saving one user-info field. If the activity still has a context, success
 * dismisses the progress dialog, stores the activity's userInfo and nick on UserManager's user,
 * notifies listeners and closes the activity. An error dismisses the dialog and shows the message.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

class UserInfoUpdateListener implements TResponseListener<List<String>> {

    final TEdtUserinfoItemActivity activity;

    UserInfoUpdateListener(TEdtUserinfoItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult result) {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
        UserManager.getInstance().getUser().setUserInfo(activity.userInfo);
        UserManager.getInstance().getUser()
                .setNick(activity.userInfo.getNick());
        UserManager.getInstance().notifyListeners();
        activity.finish();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
        // Concatenating with "" turns a null message into the text "null" instead of passing null.
        ToastUtils.show("" + error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {

    }
}
