/*
 * Handles the reply to saving an edited image group. Each callback first returns if the activity's
 * context is null, and otherwise dismisses the progress dialog. On success it passes the group to
 * TUserApi.updateImageGroup, sends the update broadcast and finishes the activity. On failure it
 * shows a toast.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

class ImageGroupSaveListener implements TResponseListener {

    final TEdtImageGroupActivity activity;

    ImageGroupSaveListener(TEdtImageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult response) {
        // A null context is treated as the activity being gone, so none of its UI is touched.
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();
        TUserApi.updateImageGroup(activity.imageGroup);
        activity.sendUpdataBroadCast();
        activity.finish();// 更新成功
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();

        // A checkNetwork result of 0 selects the fixed network toast; any other result shows the
        // server's error message instead.
        if (ToolUtil.checkNetwork(activity.context) == 0) {
            ToastUtils.show("网络不给力");
        }else{
            ToastUtils.show(error.getErrorMsg());
        }
    }

    @Override
    public void onFinalizeResponse() {
        if (activity.context == null)
            return;
        activity.progressDialog.dismiss();

    }
}
