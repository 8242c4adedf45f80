/*
 * Network callback for posting a reply from TMyCommentActivity. On success it shows a toast,
 * clears the input and hides the edit box. On error it either sends the user to re-login or shows
 * the server's message. onFinalizeResponse hides the activity's mDialog.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.wireless.designroot.base.ErrorCodes;

class CommentReplyListener implements TResponseListener<TCaseComment> {
    final TMyCommentActivity activity;

    CommentReplyListener(TMyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TCaseComment> result) {
        activity.showToast("回复成功！");
        activity.removeInputText();
        activity.hideEditText();
    }

    @Override
    public void onErrorResponse(TErrorEntity eintity) {
        // Auth-failed and relogin-required codes go to toRelogin only while the activity is not
        // finishing. A finishing activity that gets those codes shows a toast instead, as does any
        // other code.
        if (!activity.isFinishing() && (eintity.getErrorCode()== ErrorCodes.ERROR_CODE_AUTH_FAILED || eintity.getErrorCode()==ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)){
            activity.toRelogin(eintity.getErrorMsg());
        }else {
            activity.showToast(eintity.getErrorMsg());
        }
    }

    @Override
    public void onFinalizeResponse() {
        // The activity must have created mDialog before the request was sent, because this line
        // dereferences it.
        activity.mDialog.hideDialog();
    }
}
