/*
 * Handles the reply to sending an order message: on success it hides the send button, clears the
 * input, appends the returned message to the adapter, scrolls to the end, hides the empty layout
 * and hides the keyboard 500 ms later. Errors show the server's message, and the send dialog is
 * dismissed either way.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Handler;
import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

class SendMsgResponseListener implements TResponseListener<TOrderMsg> {
    final TOrdersMsgActivity activity;

    SendMsgResponseListener(TOrdersMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TOrderMsg> response) {
        activity.showSendBtn(false);//发送完隐藏发送按钮
        activity.mAddMsg = response.getData();

        activity.mEdit.setText("");
        activity.mAdapter.addMsg(activity.mAddMsg);
        // 滚动到底部
        activity.scrollToLastPosition();
        if (activity.mEmptyLayout.getVisibility() != View.GONE) {
            activity.mEmptyLayout.setVisibility(View.GONE);
        }
        // new Handler() binds to the current thread's looper, so this must run on a looper thread
        // such as the UI thread.
        new Handler().postDelayed(new HideInputMethodRunnable(this), 500);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        ToastUtils.show(activity, errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        activity.mDialog.dismiss();
    }
}
