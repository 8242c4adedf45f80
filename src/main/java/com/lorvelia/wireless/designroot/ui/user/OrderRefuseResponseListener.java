/*
 * Handles the reply to marking an order invalid: on success it puts status 2 in intentData, sets
 * RESULT_WAIT and reloads the detail through initLoading; an error reply changes nothing here, and
 * the progress dialog is dismissed after either outcome.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

/**
 * 处理设置订单成为无效的监听
 */
class OrderRefuseResponseListener implements TResponseListener {
    final OrderStateDialogListener listener;

    OrderRefuseResponseListener(OrderStateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(TBaseResult response) {
        listener.activity.intentData.putExtra("status", 2);
        listener.activity.resultCode = TOrdersDetailActivity.RESULT_WAIT;
        listener.activity.initLoading();
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {

    }

    @Override
    public void onFinalizeResponse() {
        listener.activity.mProgressDialog.dismiss();
    }
}
