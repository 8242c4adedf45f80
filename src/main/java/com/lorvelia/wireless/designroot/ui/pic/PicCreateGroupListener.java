/*
 * Handles the reply to creating a collection group. On success it saves the group locally for the
 * current user, shows a toast, broadcasts a "deleteImg" intent, then calls the owner's back and
 * close listeners when they are set. Errors go either to the owner's error display or to a toast,
 * and the progress dialog is dismissed once the response finishes.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicCreateCol;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 处理创建组合的结果的事件的监听器。
 */
class PicCreateGroupListener implements TResponseListener<TPicCreateCol> {

    final TPicDRightFragment owner;
    /**
     * The name is kept from the request because the reply supplies only the new group id.
     */
    final String groupName;

    PicCreateGroupListener(TPicDRightFragment owner, String groupName) {
        this.owner = owner;
        this.groupName = groupName;
    }

    @Override
    public void onResponse(TBaseResult<TPicCreateCol> tBaseResult) {
        TImageGroup imageGroup = new TImageGroup();
        imageGroup.setName(groupName);
        imageGroup.setGroupId(tBaseResult.getData().getColId());
        imageGroup.setUid(UserManager.getInstance().getUidString());
        // Saving must come before onBack because PicGroupSelectCallback, an OnBackListener, reads
        // the most recently stored TImageGroup and puts it first in the list.
        imageGroup.save();
        ToolUtil.show("添加成功");
        Intent intent = new Intent();
        intent.putExtra("msg", "deleteImg");
        intent.setAction("deleteImg");
        owner.getActivity().sendBroadcast(intent);
        if (owner.backListener != null) {
            owner.backListener.onBack();
        }
        if (owner.closeListener != null) {
            owner.closeListener.Close();
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // Auth and relogin errors reach showError only while the fragment is attached; in every
        // other case, including when detached, the message is toasted.
        if (!owner.isDetached() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
            owner.showError(error.getErrorMsg());
            owner.progressDialog.dismiss();
        } else {
            ToolUtil.show(error.getErrorMsg());
        }
    }

    @Override
    public void onFinalizeResponse() {
        owner.progressDialog.dismiss();
    }

}
