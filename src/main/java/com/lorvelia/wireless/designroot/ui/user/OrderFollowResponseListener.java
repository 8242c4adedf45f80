/*
 * On a successful follow reply it reads the first button's new status and label, keeps the status
 * in mBtnState, shows the label on txtCancel, copies both into intentData and sets RESULT_FOLLOW.
 * Errors show the server's message, and the progress dialog is dismissed either way.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderFollow;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * 处理订单跟进监听
 */
class OrderFollowResponseListener implements TResponseListener<TOrderFollow> {
    final OrderStateDialogListener listener;

    OrderFollowResponseListener(OrderStateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(TBaseResult<TOrderFollow> response) {
        listener.activity.resultCode = TOrdersDetailActivity.RESULT_FOLLOW;
        // OrderStateDialogListener sends mBtnState in the next setOrderFollow call, so each
        // success sets the state used by the following click.
        listener.activity.mBtnState = response.getData().getBtn1Status();
        listener.activity.txtCancel.setText(response.getData().getBtn1Text());
        listener.activity.intentData.putExtra("btn1text", response.getData().getBtn1Text());
        listener.activity.intentData.putExtra("btn1status", response.getData().getBtn1Status());
        ToastUtils.show("设置成功");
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
