/*
 * Receives the next page of detail pictures requested by PicPageChangeListener. It appends them to
 * the owner's photos and republishes the list to PicStore before the adapter refreshes.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

import java.util.List;

class PicPageDataListener implements TResponseListener<List<TPicData>> {

    final PicPageChangeListener owner;

    PicPageDataListener(PicPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(TBaseResult<List<TPicData>> tBaseResult) {
        owner.owner.pics.addAll(tBaseResult.getData());
        PicStore.getInstance().getGroupList().setItems(owner.owner.pics);
        owner.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // Undoing the increment makes the next trigger ask for the same page again. Example: a
        // failed page 3 sets pageIndex back to 2.
        owner.pageIndex--;
        // An error is shown only while the fragment is attached, and only for auth or relogin
        // errors; all other errors are dropped.
        if (!owner.owner.isDetached()) {
            if (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED) {
                owner.owner.showError(error.getErrorMsg());
            }
        }
    }

    @Override
    public void onFinalizeResponse() {

    }

}
