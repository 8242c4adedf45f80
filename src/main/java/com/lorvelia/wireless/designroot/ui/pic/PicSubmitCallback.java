/*
 * When a collection group is chosen, shows the owner's progress dialog and asks TPicAPI to add the
 * current picture to that group.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.wireless.designroot.adapter.GroupItemListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;

/**
 * 选择分组后提交收藏请求的回调。
 */
class PicSubmitCallback implements GroupItemListener {

    final TPicDBottomFragment owner;

    PicSubmitCallback(TPicDBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupSelected(String colName, int colId) {
        owner.progressDialog.setMessage("正在提交");
        owner.progressDialog.show();
        // The picture id is PicSettings' page size value, which PicPageChangeListener sets to the
        // selected item's id; the reply goes to PicSubmitResponseListener.
        TPicAPI.addImage2Col(UserManager.getInstance().getUidString(), PicSettings.getInstance().getPageSize(), colId, colName, new PicSubmitResponseListener(this));
    }

}
