/*
 * Callback invoked with the order whose countdown has run out.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.entity.order.TOrderList;

public interface OnOrderFinishListener extends TCountdownView.OnFinishListener {
    //倒计时结束时回调
    void onFinish(TOrderList order);
}
