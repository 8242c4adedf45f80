/*
 * On a successful accept reply it writes the order's new status and both buttons' states and
 * labels into the detail activity's intentData, sets resultCode to RESULT_WAIT and reloads through
 * initLoading. An error reply shows the server's message, and the activity's progress dialog is
 * dismissed after either outcome.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderAccept;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * 处理接单的监听
 */
class OrderAcceptResponseListener implements TResponseListener<TOrderAccept> {
    final OrderAcceptDialogListener listener;

    OrderAcceptResponseListener(OrderAcceptDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(TBaseResult<TOrderAccept> response) {
        // These values are fixed rather than read from the reply body: status 1, both buttons at
        // state 2, with the follow-up labels.
        listener.activity.intentData.putExtra("status", 1);
        listener.activity.intentData.putExtra("btn1status", 2);
        listener.activity.intentData.putExtra("btn2status", 2);
        listener.activity.intentData.putExtra("btn1text", "设为跟进中");
        listener.activity.intentData.putExtra("btn2text", "跟进记录");

        listener.activity.resultCode = TOrdersDetailActivity.RESULT_WAIT;
        listener.activity.initLoading();
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        ToastUtils.show(listener.activity, errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        listener.activity.mProgressDialog.dismiss();
    }
}
