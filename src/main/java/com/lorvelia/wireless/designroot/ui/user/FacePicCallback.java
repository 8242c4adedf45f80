/*
 * Stores a newly uploaded avatar URL in every copy of the user data the screen depends on: the
 * cached user, the activity's userInfo and the cached user's nested userInfo. It then notifies
 * UserManager's listeners so they can redraw the avatar. Errors are ignored and leave the old
 * avatar.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.FacePic;
import com.lorvelia.wireless.designroot.manager.UserManager;

class FacePicCallback implements TResponseListener<FacePic> {
    final TUserInfoActivity activity;
    FacePicCallback(TUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<FacePic> result) {
        // The three setters below must all run; leaving one out lets a later bind or save show the
        // old picture.
        UserManager.getInstance().getUser().setFacePic(result.getData().getFacepic());
        activity.userInfo.setFacePic(result.getData().getFacepic());
        UserManager.getInstance().getUser().getUserInfo().setFacePic(result.getData().getFacepic());
        // Notification comes last, so listeners only read the user after all three copies have
        // been updated.
        UserManager.getInstance().notifyListeners();
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
    }

    @Override
    public void onFinalizeResponse() {
    }
}
