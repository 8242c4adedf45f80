/*
 * Shows and posts the messages of one order. The order id is read from the launching intent. It is
 * sent, with the current user's id, on each list request and each new message. A successful post
 * appends the message the server returns.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Handler;
import android.view.View;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

public class TOrdersMsgActivity extends TBaseMsgActivity {

    private int mWid;

    @Override
    public void loading() {
        // Passes the inherited start offset and this activity as the response listener.
        TOrderAPI.getOrderMsg(UserManager.getInstance().getUid(), mWid, start, this);
    }

    @Override
    public void addMsg(String msg) {
        TOrderAPI.addOrderMsg(UserManager.getInstance().getUid(), mWid, msg, new TResponseListener<TOrderMsg>() {
            @Override
            public void onResponse(TBaseResult<TOrderMsg> result) {
                showSendBtn(false);
                // The message returned by the server is kept and shown, not the typed text.
                mAddMsg = result.getData();
                mEdit.setText("");
                mAdapter.addItem(mAddMsg);
                scrollToLastPosition();
                if (mEmptyLayout.getVisibility() != View.GONE) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                // Hides the keyboard after a 500 ms delay, once the list has been updated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideInputMethod();
                    }
                }, 500);
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                ToastUtils.show(TOrdersMsgActivity.this, error.getErrorMsg());
            }

            @Override
            public void onFinalizeResponse() {
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void initSubView() {
        // The order id falls back to 0 when the intent has no order_wid extra, and that 0 is then
        // sent in every request.
        mWid = getIntent().getIntExtra("order_wid", 0);
    }
}
