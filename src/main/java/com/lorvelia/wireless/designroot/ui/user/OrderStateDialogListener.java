/*
 * Confirm handler for the order-state dialog: it shows the activity's progress dialog, then picks
 * the request by mOrderState, where 0 sends a refuse request and any other value sends a follow
 * request with the current mBtnState; each reply listener dismisses the dialog when done.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class OrderStateDialogListener implements TDialogUtil.onDialogClickListener {
    final TOrdersDetailActivity activity;

    OrderStateDialogListener(TOrdersDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickOk() {
        activity.mProgressDialog.show();
        if (activity.mOrderState == 0) {
            // 设置成为无效,是拒绝
            TOrderAPI.setOrderRefuse(UserManager.getInstance().getUidString(), activity.mOrderID, new OrderRefuseResponseListener(this));
        } else {
            //这个是进行跟进，添加订单跟进
            TOrderAPI.setOrderFollow(UserManager.getInstance().getUidString(), activity.mBtnState, activity.mOrderID, new OrderFollowResponseListener(this));

        }

    }
}
