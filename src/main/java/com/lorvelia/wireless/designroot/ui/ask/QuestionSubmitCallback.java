/*
 * Handles the reply to a text question posted from TAskQuestionActivity. Success shows a toast
 * that includes the gold reward when it is above zero, then hides the keyboard and closes the
 * screen. Failure toasts the server message and leaves the screen open so the question can be sent
 * again.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TGold;

class QuestionSubmitCallback implements TResponseListener<TGold> {
    final TAskQuestionActivity activity;

    QuestionSubmitCallback(TAskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TGold> result) {
        this.activity.showToast(result.getData().getGoldNum() > 0 ? String.format("提问成功，获得%d个金币奖励！", new Object[]{Integer.valueOf(result.getData().getGoldNum())}) : "提问成功！");
        this.activity.hideInputMethod();
        this.activity.finish();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        this.activity.showToast("提问失败！" + error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        this.activity.mDialog.hideDialog();
        // The flag is reset whichever way the request ends, so a failed submit can be retried.
        this.activity.mIsSubmit = false;
    }
}
