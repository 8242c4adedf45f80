/*
 * Handles the reply to deleting an image group. As in the save listener, every callback stops if
 * the activity's context is null and otherwise dismisses the progress dialog. On success it passes
 * the group and the current uid to TUserApi.deletImageGroup, sends the update broadcast and
 * finishes the activity.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

class ImageGroupDeleteListener implements TResponseListener {

    final TEdtImageGroupActivity activity;

    ImageGroupDeleteListener(TEdtImageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult response) {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
        TUserApi.deletImageGroup(activity.imageGroup,
                UserManager.getInstance().getUidString());
        activity.sendUpdataBroadCast();
        activity.finish();// 删除成功
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
        // Unlike the save listener, no network check is made here; the server's message is shown
        // as it is.
        ToastUtils.show(activity, error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
    }
}
