/*
 * Handles the image group list fetched for the detail activity, replacing both the bottom
 * fragment's groups and the locally stored copy for the current user. Auth and relogin errors send
 * the user to relogin unless the activity is finishing, and other errors are toasted. The progress
 * dialog always closes at the end.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

class PicImageGroupListener implements TResponseListener<List<TImageGroup>> {

    final TPicDetailActivity owner;

    PicImageGroupListener(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(TBaseResult<List<TImageGroup>> tBaseResult) {
        // A null or empty reply leaves both the shown list and the stored groups untouched.
        if (tBaseResult.getData() != null && tBaseResult.getData().size() > 0) {
            owner.mBottomFragment.getImageGroups().clear();
            owner.mBottomFragment.getImageGroups().addAll(tBaseResult.getData());
            owner.mBottomFragment.getAdapter().notifyDataSetChanged();
            // This user's old rows are deleted before the new ones are saved, so the stored set
            // matches the reply.
            TUserApi.deletAllImageGroup(UserManager.getInstance().getUidString());
            TUserApi.saveImageGroup2db(tBaseResult.getData(), UserManager.getInstance().getUidString());
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (!owner.isFinishing() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
            owner.toRelogin(error.getErrorMsg());
        } else {
            ToolUtil.show(error.getErrorMsg());
        }
    }

    @Override
    public void onFinalizeResponse() {
        owner.progressDialog.dismiss();
    }

}
