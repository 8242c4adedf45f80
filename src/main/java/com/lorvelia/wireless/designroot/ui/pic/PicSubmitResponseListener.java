/*
 * Handles the reply to adding a picture to a group, reaching the bottom fragment through the
 * PicSubmitCallback that sent the request. On success it stores the returned list on the fragment,
 * passes it with the progress dialog to colListListener, and notifies toggleListener with null.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 处理收藏提交请求的响应的监听器。
 */
class PicSubmitResponseListener implements TResponseListener<TPicDetailColList> {

    final PicSubmitCallback owner;

    PicSubmitResponseListener(PicSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(TBaseResult<TPicDetailColList> tBaseResult) {
        owner.owner.colList = tBaseResult.getData();
        if (owner.owner.colListListener != null) {
            // The dialog is handed on here rather than dismissed; PicCollectCallback is one
            // listener that dismisses it.
            owner.owner.colListListener.onColListLoaded(owner.owner.colList, owner.owner.progressDialog);
        }
        if (owner.owner.toggleListener != null) {
            owner.owner.toggleListener.onToggle(null);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // Auth failures go to the fragment's error display, and every other error is only toasted.
        // Both paths close the dialog because onFinalizeResponse does nothing.
        if (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED) {
            owner.owner.showError(error.getErrorMsg());
            owner.owner.progressDialog.dismiss();
        } else {
            ToolUtil.show(error.getErrorMsg());
            owner.owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onFinalizeResponse() {

    }

}
