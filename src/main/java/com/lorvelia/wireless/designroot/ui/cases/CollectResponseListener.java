/*
 * Applies the result of a collect toggle. The server's isCollect value sets the toast, the menu
 * icon and the stored flag. mResultOK becomes true only when the case ends up not collected.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.casebean.TCollect;
import com.lorvelia.wireless.designroot.R;

class CollectResponseListener extends TSimpleResponse<TCollect> {

    final TCaseDetailActivity activity;

    CollectResponseListener(TCaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TCollect> response) {
        super.onResponse(response);
        // Any value other than 1 is handled as not collected.
        if (response.getData().getIsCollect() == 1) {
            activity.showToast("收藏成功！");
            activity.mCollectMenu.setIcon(R.mipmap.ic_shoucang_full);
            activity.mCaseDetail.setIsCollect(1);
            activity.mResultOK = false;
        } else {
            activity.showToast("取消收藏成功！");
            activity.mCollectMenu.setIcon(R.mipmap.ic_shoucang_normal);
            activity.mCaseDetail.setIsCollect(0);
            activity.mResultOK = true;
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        super.onErrorResponse(errorEntity);
        // The stored flag is unchanged on error, so a value of 1 means the failed request was an
        // uncollect and the matching message is shown.
        activity.showToast(activity.mCaseDetail.getIsCollect() == 1 ? "取消收藏失败！" : "收藏失败！");
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
    }

}
