/*
 * Confirm handler for accepting an order: it sends the accept request for the current user with
 * the activity's mOrderID and mWin, and an OrderAcceptResponseListener updates the detail activity
 * when the reply arrives.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class OrderAcceptDialogListener implements TDialogUtil.onDialogClickListener {
    final TOrdersDetailActivity activity;

    OrderAcceptDialogListener(TOrdersDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickOk() {
        TOrderAPI.setOrderAccept(UserManager.getInstance().getUidString(), activity.mOrderID, activity.mWin, new OrderAcceptResponseListener(this));
    }
}
