/*
 * Follow-up messages for one appointment, built on TBaseMsgActivity. loading fetches a page of
 * messages for mYid starting at the base class's start value. addMsg posts a new entry and appends
 * the returned message to the shared adapter.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Handler;
import android.view.View;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * 业务局的跟进界面.
 */
public class TAppointmentMsgActivity extends TBaseMsgActivity {

    /**
     * The appointment id comes from the int extra "order_yid" and is 0 if that extra is absent.
     */
    private int mYid;

    @Override
    public void loading() {
        TOrderAPI.getAppointmentMsg(UserManager.getInstance().getUserId(), mYid, start, this);
    }

    @Override
    public void initSubView() {
        mYid = getIntent().getIntExtra("order_yid", 0);

        mEdit.setHint("填写跟进记录");
    }

    @Override
    public void addMsg(String detail) {
        // On success, the send button returns to its inactive style, the input is cleared and the
        // new message is appended at the bottom. The list then scrolls to it and the empty
        // placeholder is hidden. The keyboard is hidden 500 ms later on a main-thread Handler.
        TOrderAPI.addAppointmentMsg(UserManager.getInstance().getUserId(), mYid, detail, new TResponseListener<TOrderMsg>() {
            @Override
            public void onResponse(TBaseResult<TOrderMsg> response) {
                showSendBtn(false);
                mAddMsg = response.getData();
                mEdit.setText("");

                mAdapter.addItem(mAddMsg);
                scrollToLastPosition();

                if (mEmptyLayout.getVisibility() != View.GONE) {
                    mEmptyLayout.setVisibility(View.GONE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideInputMethod();
                    }
                }, 500);
            }

            @Override
            public void onErrorResponse(TErrorEntity entity) {
                ToastUtils.show(TAppointmentMsgActivity.this, entity.getErrorMsg());
            }

            @Override
            public void onFinalizeResponse() {
                // This dismisses the progress dialog that the base onClick showed before calling
                // addMsg. It runs after either outcome.
                mDialog.dismiss();
            }
        });

    }
}
