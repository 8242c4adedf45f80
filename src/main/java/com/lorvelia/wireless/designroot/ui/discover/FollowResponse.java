/*
 * Handles the result of a follow-state request on the detail screen. On success it sets the
 * popup's follow text to "取消关注" and shows the toast "成功关注设计师". On failure it shows the error
 * entity's message.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;

class FollowResponse extends TSimpleResponse{

    final TDesignerDetailActivity activity;
    FollowResponse(TDesignerDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(TBaseResult response) {
        activity.hintPopupWindow.setFollowText("取消关注");
        activity.showToast("成功关注设计师");
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        activity.showToast(error.getErrorMsg());
    }
}
